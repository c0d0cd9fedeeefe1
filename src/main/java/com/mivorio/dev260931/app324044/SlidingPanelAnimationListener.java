/*
 * Listener bound to one SlidingPanel. Only the end of an animation acts, setting the panel GONE.
 */
package com.mivorio.dev260931.app324044;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel once its slide-out ends.
 */
final class SlidingPanelAnimationListener implements Animation.AnimationListener {

    final SlidingPanel panel;

    SlidingPanelAnimationListener(SlidingPanel context) {
        panel = context;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also frees the space the panel held in the layout.
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
