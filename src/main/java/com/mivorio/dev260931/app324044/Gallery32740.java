/*
 * Hosts a ViewPager of PhotoViewerFragment pages that share one BitmapLoader, and keeps a single
 * overlay state for all of them. A tap toggles the state with animation, and each page that
 * becomes selected takes it on without animation. The options menu adds a wallpaper action, which
 * sends the shown photo's content URI to a chooser and records the request in wallpaperRequested.
 * A WallpaperSetReceiver listens for wallpaper changes only between onResume and onPause. Every
 * other lifecycle step goes to LifecycleDispatcher.
 */
package com.mivorio.dev260931.app324044;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pages through the photos of Gallery32740_photo_files, each with its title and caption in an
 * overlay that a tap on the photo hides and shows.
 */
public class Gallery32740 extends SherlockFragmentActivity
{
    static final String AUTHORITY = "com.mivorio.dev260931.app324044.FileAssetProvider";

    /**
     * This overlay state applies to every page. It is pushed to each page as that page is
     * selected.
     */
    boolean overlayVisible = true;
    boolean titlesEnabled = true;
    int currentPosition = 0;
    boolean wallpaperRequested = false;

    /**
     * One loader for every page, so a photo shown again comes from its cache.
     */
    BitmapLoader bitmapLoader;

    private PhotoPagerAdapter adapter;
    /**
     * Created once with the activity. It is registered in onResume and unregistered in onPause, so
     * each unregister matches an earlier register.
     */
    private final WallpaperSetReceiver wallpaperReceiver = new WallpaperSetReceiver( this );

    @Override
    public void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.gallery32740 );

        bitmapLoader = BitmapLoader.create( this );
        adapter = new PhotoPagerAdapter( this, getSupportFragmentManager() );

        final ViewPager pager = (ViewPager) findViewById( R.id.pager );
        pager.setAdapter( adapter );
        pager.setOnPageChangeListener( new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected( final int position )
            {
                // Record the page first so that a later tap toggles this page. Then apply the
                // current overlay state without animation, because the page may have been built
                // while the state was different.
                currentPosition = position;
                refreshPhoto( position, overlayVisible, false );
            }
        } );

        LifecycleDispatcher.isExitBlocked();
        ActivityHelper.setup( this );
    }

    /**
     * Opens or closes the overlay of the page at position, if that page exists.
     */
    void refreshPhoto( final int position, final boolean visible, final boolean animate )
    {
        overlayVisible = visible;
        // A page the adapter does not yet hold is skipped, but overlayVisible still changes, so
        // the page takes the new state when it is next selected.
        final PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getExistingFragment( position );
        if( fragment != null )
            fragment.setOverlayVisible( visible, animate );
    }

    /**
     * A tap on the photo shown.
     */
    void toggleOverlay()
    {
        // Animated here, unlike the refresh on page change.
        refreshPhoto( currentPosition, !overlayVisible, true );
    }

    @Override
    public boolean onCreateOptionsMenu( final Menu menu )
    {
        getSupportMenuInflater().inflate( R.menu.gallery_options_menu, menu );
        // Both menus are inflated: set_wallpaper is handled here, and About falls through to
        // ActionBarHelper.
        getSupportMenuInflater().inflate( R.menu.default_options_menu, menu );
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected( final MenuItem item )
    {
        if( item.getItemId() == R.id.set_wallpaper )
        {
            setWallpaper();
            return true;
        }
        return ActionBarHelper.handleOptionsItem( this, item ) || super.onOptionsItemSelected( item );
    }

    /**
     * Hands the photo shown, served by FileAssetProvider, to the system's chooser for a wallpaper.
     */
    private void setWallpaper()
    {
        final PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getExistingFragment( currentPosition );
        final Uri uri = Uri.parse( "content://" + AUTHORITY + "/" + fragment.getArguments().getString( PhotoViewerFragment.ARG_PATH ) );

        final Intent intent = new Intent( Intent.ACTION_ATTACH_DATA );
        intent.setDataAndType( uri, "image/jpeg" );
        // Lets whichever app is chosen read this URI without holding its own permission for the
        // provider.
        intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );

        wallpaperRequested = true;
        startActivity( Intent.createChooser( intent, getString( R.string.set_as_wallpaper ) ) );
    }

    @Override
    protected Dialog onCreateDialog( final int id )
    {
        return id == 0 ? AboutDialogs.create( this ) : super.onCreateDialog( id );
    }

    @Override
    public void onBackPressed()
    {
        LifecycleDispatcher.onBackPressed( this );
        super.onBackPressed();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        LifecycleDispatcher.isEnabled();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registered only while the activity is in the foreground, so wallpaper changes are
        // received only then.
        registerReceiver( wallpaperReceiver, new IntentFilter( Intent.ACTION_WALLPAPER_CHANGED ) );
        LifecycleDispatcher.onActivityResumed( this );
    }

    @Override
    protected void onPause()
    {
        LifecycleDispatcher.initialize();
        LifecycleDispatcher.onActivityStopped();
        // Paired with the registration in onResume. Unregistering a receiver that is not
        // registered throws.
        unregisterReceiver( wallpaperReceiver );
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        LifecycleDispatcher.onActivityStarted();
    }

    @Override
    protected void onDestroy()
    {
        LifecycleDispatcher.onActivityCreated();
        super.onDestroy();
    }
}
