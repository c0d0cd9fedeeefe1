/*
 * Names the kinds of image update: centering, moving, zooming, layout and reset.
 */
package com.mivorio.dev260931.app324044;

public enum ImageAction {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
