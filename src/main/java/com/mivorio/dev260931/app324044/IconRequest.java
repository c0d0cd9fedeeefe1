/*
 * One queued icon load: the index into the icons array and the callback to notify.
 */
package com.mivorio.dev260931.app324044;

final class IconRequest
{
    final IconLoader owner;

    public DrawableCallback callback;
    public int iconId;

    IconRequest(IconLoader iconloader)
    {
        owner = iconloader;
    }
}
