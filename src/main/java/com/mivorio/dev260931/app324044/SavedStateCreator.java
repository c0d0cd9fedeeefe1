/*
 * Parcelable.Creator for SlidingPanel.SavedState. createFromParcel reads one state through its
 * Parcel constructor, and newArray returns a typed array of the given size with empty slots.
 */
package com.mivorio.dev260931.app324044;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SlidingPanel.SavedState from a parcel.
 */
final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new SlidingPanel.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
