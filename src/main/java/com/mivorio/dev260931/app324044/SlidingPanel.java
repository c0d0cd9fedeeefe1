package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Bottom panel shown and hidden through setPanelOpen. Opening sets RelativeLayout parameters
 * pinned to the parent's bottom, so the parent must be a RelativeLayout, then makes the panel
 * visible and can slide it up. Closing either slides it down with a fade, ending through
 * animationListener, or sets it GONE at once. The slide duration comes from the animationDuration
 * styled attribute.
 */
public class SlidingPanel extends LinearLayout {

	private int animationDuration = 300;
	private boolean isOpen = false;

	private Animation fadeAnimation = null;

	
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);

		// The duration is in milliseconds; 300 is used when the attribute is absent.
		animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);

		a.recycle();

		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	public final void setPanelOpen(boolean bVisible, boolean bAnimate) {

		// A call matching the current state does nothing.
		if (bVisible != isOpen) {
			Rect rect = new Rect();
			// If no part of the panel is on screen, closing skips the animation and hides it at
			// once.
			boolean bVisibleRect = getLocalVisibleRect(rect);
			TranslateAnimation translatePanel = null;

			AnimationSet animation = new AnimationSet(true);

			// The flag changes before any animation starts, so a repeat call during the animation
			// is ignored.
			isOpen = bVisible;

			if (isOpen) {
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				setLayoutParams(rl);

				setVisibility(View.VISIBLE);

				// The slide starts shifted down by the panel's height, for example 200 pixels for
				// a 200-pixel panel, and ends at its laid-out position.
				if (bAnimate)
					translatePanel = new TranslateAnimation(Animation.ABSOLUTE, 0,
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
							getHeight(), Animation.ABSOLUTE, 0);

			} else {
				// invisible - using fade
				if (bAnimate && bVisibleRect) {
					translatePanel = new TranslateAnimation(
							Animation.ABSOLUTE, 0,
							Animation.ABSOLUTE, 0,
							Animation.ABSOLUTE, 0,
							Animation.ABSOLUTE, getHeight());

					translatePanel.setAnimationListener(animationListener);
					animation.addAnimation(fadeAnimation);
				} else {
					setVisibility(View.GONE);
				}

			}
			
			if (bAnimate && (translatePanel != null)) {

				animation.addAnimation(translatePanel);
				// The set's duration also applies to the translation and, when closing, to the
				// fade.
				animation.setDuration(animationDuration);
				animation.setInterpolator(new AccelerateInterpolator(1.0f));

				startAnimation(animation);
			} 
		}

	}

	Animation.AnimationListener animationListener = new SlidingPanelAnimationListener(this);

	static class SavedState extends View.BaseSavedState {

		int isOpen;

		/**
		 * Reads must follow writeToParcel's order: parent state first, then the open flag as an
		 * int.
		 */
		SavedState(Parcel in) {
			super(in);
			isOpen = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(isOpen);
		}

		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	}

}
