/*
 * Horizontal scroll direction: none, left or right.
 */
package com.mivorio.dev260931.app324044;

enum ScrollDirection {
    NONE,
    LEFT,
    RIGHT
}
