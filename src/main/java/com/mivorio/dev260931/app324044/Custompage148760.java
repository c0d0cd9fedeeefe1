/*
 * Shows one page of web content in a WebView inside an action-bar activity. onCreate sets up the
 * action bar, cookie syncing and the WebView with its chrome, page and download clients, then
 * loads from a navigation extra, saved state or a string resource. The later lifecycle callbacks
 * pause and resume the WebView and cookie syncing and call LifecycleDispatcher at each step. The
 * refresh menu item reloads the page and can show a progress view.
 */
package com.mivorio.dev260931.app324044;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage148760 extends SherlockActivity
{
	private static final String RESOURCE = "Custompage148760";

    /**
     * Assigned in onCreateOptionsMenu; until then it is null, so both progress helpers do nothing.
     */
    private MenuItem refreshMenuItem;

    // Calls a no-argument WebView method by name, if this platform has it.
    private void invokeWebViewMethod( final String methodName )
    {
        if( webView != null )
        {
            try
            {
                // getMethod only finds public methods; if the name is absent on this platform, the
                // NoSuchMethodException is caught and the call is skipped, and access or
                // invocation failures are dropped the same way.
                final java.lang.reflect.Method method = WebView.class.getMethod( methodName );
                method.invoke( webView );
            }
            catch( NoSuchMethodException e ){}
            catch(IllegalAccessException e ){}
            catch(InvocationTargetException e ){}
        }
    }

	/**
	 * -1 means no mode chosen yet, so onCreate asks ActionBarHelper for one; onStart reapplies
	 * whatever value is held.
	 */
	int navigationMode = -1;
	private int pageIndex = -1;
	boolean dirty = false;
	boolean showProgress = false;
	boolean geolocationEnabled = false;

	/**
	 * Drives all four zoom and viewport settings in onCreate, so built-in zoom controls, zoom
	 * support, overview loading and wide viewport switch on or off together.
	 */
	private boolean zoomEnabled = true;

	WebView webView;

    protected final void showRefreshProgress()
    {
        if( refreshMenuItem != null )
            refreshMenuItem.setActionView( R.layout.actionbar_indeterminate_progress );
    }

    protected final void hideRefreshProgress()
    {
        if( refreshMenuItem != null )
            refreshMenuItem.setActionView( null );
    }

    @Override
    public void onBackPressed()
    {
        LifecycleDispatcher.onBackPressed( this );
        super.onBackPressed();
    }

	 
	 @Override
	 public void onCreate( final Bundle savedInstanceState )
	 {
		super.onCreate( savedInstanceState );
		setContentView(R.layout.custompage148760);

        if( navigationMode == -1 )
        {
            navigationMode = ActionBarHelper.getNavigationMode( this );
        }

        final ActionBar actionBar = getSupportActionBar();
        if( actionBar != null )
        {
            ActionBarHelper.setHomeEnabled( actionBar, false );
            ActionBarHelper.applyNavigationMode( actionBar, navigationMode );
        }

		// Must run before onResume and onPause, whose CookieSyncManager.getInstance() calls fail
		// with IllegalStateException if no instance was created.
		CookieSyncManager.createInstance( this );
		
        webView = (WebView)findViewById( R.id.webView1 );
        webView.setWebChromeClient( new ChromeClient148760( this ) );
       	if( geolocationEnabled ) webView.getSettings().setGeolocationEnabled( true );
        webView.setWebViewClient( new WebClient148760( this ) );
        webView.getSettings().setJavaScriptEnabled( true );
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically( true );
        webView.getSettings().setLightTouchEnabled( true );
        webView.getSettings().setDatabaseEnabled( true );
        webView.getSettings().setDatabasePath( "/data/data/" + getPackageName() + "/databases/" );
        webView.getSettings().setDomStorageEnabled( true );
        // SDK_INT above ECLAIR_MR1 (API 7) means API 8 or later, where setPluginState is
        // available.
        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 )
        {
            webView.getSettings().setPluginState( WebSettings.PluginState.ON );
        }
        webView.getSettings().setBuiltInZoomControls( zoomEnabled );
        webView.getSettings().setSupportZoom( zoomEnabled );
        webView.getSettings().setLoadWithOverviewMode( zoomEnabled );
        webView.getSettings().setUseWideViewPort( zoomEnabled );
        webView.setDownloadListener( new DownloadListener148760( this ) );
		
		final Intent intent = getIntent();
		
		String data = "";
		
		if( intent != null )
		{
			// getStringExtra returns null when the extra is missing, replacing the empty default;
			// the test below treats null and empty alike.
			data = intent.getStringExtra( "com.mivorio.dev260931.app324044.NAVIGATION_PAGE" );
		}
		
		// A navigation extra takes precedence even over saved state; restored history comes next,
		// and the default content string is used only when neither is present.
		if( data != null && !data.equals( "" ) )
		{
			// We have some navigation data
			
			final String destination = "file:///android_asset/" + RESOURCE + data;
			
	        webView.loadUrl( destination );
		}
		else if( savedInstanceState != null )
        {
			webView.restoreState( savedInstanceState );
        }
		else
		{
			// Nothing to restore, just load it from resources.
			
			webView.loadUrl( getString( R.string.Custompage148760_webview_content ) );
		}
		
		findViewById( R.id.contentLayout );

        LifecycleDispatcher.isExitBlocked();
        ActivityHelper.setup( this );
	 }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Back is consumed only while the WebView has history; on the first page the key falls
        // through to the default handling.
        if( (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() ) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    public boolean onCreateOptionsMenu( final Menu menu )
    {
        final MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate( R.menu.webview_options_menu, menu );

        menuInflater.inflate( R.menu.default_options_menu, menu );

        refreshMenuItem = menu.findItem( R.id.refresh );

        // Replays progress requested before the menu existed, since showRefreshProgress did
        // nothing while refreshMenuItem was null.
        if( showProgress )
            showRefreshProgress();

        return super.onCreateOptionsMenu(menu);
    }

	@Override
    public boolean onOptionsItemSelected( final MenuItem item )
    {
        // Refresh always reports handled; other items go first to ActionBarHelper and reach the
        // superclass only when it returns false.
        boolean result = true;
        switch( item.getItemId() )
        {
            case R.id.refresh:
                if( webView != null )
                    webView.reload();
                break;
            default:
                if( !ActionBarHelper.handleOptionsItem( this, item ) )
                {
                    result = super.onOptionsItemSelected( item );
                }
                break;
        }
        return result;
    }

	@Override
	protected void onSaveInstanceState( Bundle outState )
	{
        // Stores the WebView history so onCreate can restore it when no navigation extra arrives.
        webView.saveState( outState );
	}	

    @Override
    protected Dialog onCreateDialog( final int id )
    {
        Dialog dialog;

        switch( id )
        {
            // Id 0 builds the about dialog; any other id gets the superclass result.
            case 0:
                dialog = AboutDialogs.create( this );
                break;
            default:
                dialog = super.onCreateDialog( id );
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog( final int id, final Dialog dialog )
    {
        super.onPrepareDialog( id, dialog );
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        LifecycleDispatcher.isEnabled();

        ActionBarHelper.updateNavigationMode( getSupportActionBar(), navigationMode );
    }
	 
	@Override
	protected void onResume()
	{
		super.onResume();
        invokeWebViewMethod( "onResume" );
		CookieSyncManager.getInstance().startSync();

        LifecycleDispatcher.onActivityResumed( this );
	}

	@Override
	protected void onPause()
	{
        LifecycleDispatcher.initialize();
        LifecycleDispatcher.onActivityStopped();

		super.onPause();
        invokeWebViewMethod( "onPause" );
		CookieSyncManager.getInstance().stopSync();
	}

    @Override
    protected void onDestroy()
    {
        LifecycleDispatcher.onActivityCreated();
        super.onDestroy();
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        LifecycleDispatcher.onActivityStarted();
    }

}
