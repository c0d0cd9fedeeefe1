package com.mivorio.dev260931.app324044;

/**
 * Direction values.
 */
public enum SwipeDirection {
	/**
	 * NONE is the value before any swipe is seen.
	 */
	NONE,
	DOWN,
	UP
}
