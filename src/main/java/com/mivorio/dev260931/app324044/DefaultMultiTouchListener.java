/*
 * Accepts every multi-touch move, so the tracker re-baselines on each event.
 */
package com.mivorio.dev260931.app324044;

public class DefaultMultiTouchListener implements MultiTouchListener {

    @Override
    public boolean onMultiTouchEvent(MultiTouchTracker tracker) {

        return true;
    }
}
