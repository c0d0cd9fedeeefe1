/*
 * One queued bitmap load: the asset path to decode and the callback to notify.
 */
package com.mivorio.dev260931.app324044;

final class BitmapRequest
{

    final BitmapLoader owner;

    public BitmapCallback callback;
    public String path;

    BitmapRequest(BitmapLoader bitmaploader)
    {
        owner = bitmaploader;
    }
}
