/*
 * Receives the tracker on each two-finger move; returning true makes that move the new baseline.
 */
package com.mivorio.dev260931.app324044;

public interface MultiTouchListener {

    public boolean onMultiTouchEvent(MultiTouchTracker tracker);
}
