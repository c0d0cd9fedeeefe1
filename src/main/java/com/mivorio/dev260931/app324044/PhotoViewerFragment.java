/*
 * Builds one page from its arguments Bundle, so the values survive when the fragment is recreated.
 * It loads the photo through the activity's shared BitmapLoader: a cached bitmap is shown at once,
 * and otherwise the loader calls back into onBitmapLoaded later. A tap goes to the activity's
 * toggleOverlay, which calls back into setOverlayVisible on the page shown.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One gallery page: the zoomable photo, and its title and caption in a sliding overlay.
 */
public final class PhotoViewerFragment extends BaseFragment implements BitmapCallback, View.OnClickListener
{
    /**
     * Package-visible because Gallery32740 reads this argument to build the wallpaper URI.
     */
    static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_OVERLAY = "overlay";
    private static final String ARG_TITLES = "titles";

    private ImageViewTouch photo;
    private SlidingPanel panel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean overlayVisible, boolean titlesEnabled)
    {
        final Bundle args = new Bundle();
        args.putString(ARG_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_OVERLAY, overlayVisible);
        args.putBoolean(ARG_TITLES, titlesEnabled);

        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.photo_viewer, container, false);

        final TextView title = (TextView) view.findViewById(R.id.photo_title);
        title.setText(args.getString(ARG_TITLE));
        title.setVisibility(args.getBoolean(ARG_TITLES) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));

        panel = (SlidingPanel) view.findViewById(R.id.photo_panel);
        // The page starts in the state it was given at creation, without animation. Gallery32740
        // updates it on selection if the state has changed since then.
        panel.setPanelOpen(args.getBoolean(ARG_OVERLAY), false);

        photo = (ImageViewTouch) view.findViewById(R.id.photo);
        photo.setOnClickListener(this);
        // The host must be Gallery32740, or this cast fails. A null result means the bitmap will
        // come later through the callback.
        final BitmapDrawable cached = ((Gallery32740) getActivity()).bitmapLoader.load(args.getString(ARG_PATH), this);
        if (cached != null)
            onBitmapLoaded(cached);
        return view;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable drawable)
    {
        // photo is null before onCreateView, so a bitmap delivered then is dropped.
        if (photo != null)
            photo.setImage(drawable, null, false);
    }

    @Override
    public void onClick(View view)
    {
        ((Gallery32740) getActivity()).toggleOverlay();
    }

    void setOverlayVisible(boolean visible, boolean animate)
    {
        // panel is null until onCreateView, so an earlier call does nothing.
        if (panel != null)
            panel.setPanelOpen(visible, animate);
    }
}
