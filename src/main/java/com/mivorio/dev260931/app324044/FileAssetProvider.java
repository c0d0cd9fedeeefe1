/*
 * Serves files from the app's assets folder through a read-only content provider, where a URI's
 * path without its leading slash names the asset. onCreate caches the AssetManager that the open
 * and query methods use, so they depend on it having run. Open failures surface as
 * FileNotFoundException with a localized message. query returns a one-row cursor describing the
 * asset, every asset is reported as image/jpeg, and insert, delete and update change nothing.
 */
package com.mivorio.dev260931.app324044;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    private AssetManager assetManager;

    private static String unableToOpenMessage( final Uri uri ) {
        // Formats the unable_to_open_file string with the URI, getting it through the application
        // singleton because this method is static.
        return MivorioAcraApplication.getInstance().getString( R.string.unable_to_open_file, uri );
    }    

    /**
     * @return the asset path that uri names, or null when it has no path
     */
    private static String assetName( final Uri uri ) {
        return TextUtils.isEmpty( uri.getPath() ) ? null : uri.getPath().substring( 1 );
    }
    
    @Override
    public int delete( Uri uri, String selection, String[] selectionArgs ) {
        return 0;
    }

    @Override
    public String getType( Uri uri ) {
        // Every URI gets the same type, matching the mime_type value that query reports.
        return "image/jpeg";
    }

    @Override
    public Uri insert( Uri uri, ContentValues values ) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }
    
    @Override
    public AssetFileDescriptor openAssetFile( Uri uri, String mode ) throws FileNotFoundException {
        
        final String fileName = assetName( uri );

        if( fileName == null )
            throw new FileNotFoundException( unableToOpenMessage( uri ) );

        AssetFileDescriptor descriptor;
        
        try
        {
            // openFd returns a descriptor for the asset's byte range; it throws IOException for
            // assets stored compressed, and that case, like a missing asset, becomes
            // FileNotFoundException.
            descriptor = assetManager.openFd( fileName );        
        }
        catch( IOException e )
        {
            throw new FileNotFoundException( unableToOpenMessage( uri ) );
        }
        
        return descriptor;
    }

    @Override
    public ParcelFileDescriptor openFile( Uri uri, String mode ) {
        // This method cannot be used with this provider.
        return null;
    }
    
    @Override
    public AssetFileDescriptor openTypedAssetFile( Uri uri, String mimeTypeFilter, Bundle opts ) throws FileNotFoundException {

        // Same lookup as openAssetFile; mimeTypeFilter and opts do not change the result.
        final String fileName = assetName( uri );

        if( fileName == null )
            throw new FileNotFoundException( unableToOpenMessage( uri ) );

        AssetFileDescriptor descriptor;
        
        try
        {
            descriptor = assetManager.openFd( fileName );        
        }
        catch( IOException e )
        {
            throw new FileNotFoundException( unableToOpenMessage( uri ) );
        }
        
        return descriptor;
    }

    @Override
    public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder ) {
            
        final String fileName = assetName( uri );
        // Stays 0 when the path is empty, the asset cannot be opened or it has no bytes, and 0
        // selects the column set without SIZE.
        long fileSize = 0;
        
        if( fileName != null )
        {
            try
            {
                final AssetFileDescriptor descriptor = assetManager.openFd( fileName );
            
                if( descriptor != null )
                {
                    fileSize = descriptor.getLength();
                    // Only the length is needed, so the descriptor is closed at once.
                    descriptor.close();
                }
            }
            catch(IOException e){}
        }
        
        String[] columns;
        
        if( fileSize == 0 )
        {
            columns = new String[] {
                OpenableColumns.DISPLAY_NAME,
                "mime_type",
                MediaStore.MediaColumns.DATA
                };
        }
        else
        {
            columns = new String[] {
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                "mime_type",
                MediaStore.MediaColumns.DATA
            };
        }
        
        MatrixCursor cursor = new MatrixCursor( columns );
        
        if( fileSize == 0 )
        {    
            // The display name and DATA both hold the URI's last segment, for example "a.jpg" for
            // .../img/a.jpg; three values match the three columns.
            cursor.addRow(new Object[] {
                uri.getLastPathSegment(),                    
                "image/jpeg",
                uri.getLastPathSegment(),
            });
        }
        else
        {
            // Four values in the order of the four columns above, with SIZE as a long byte count.
            cursor.addRow(new Object[] {
                uri.getLastPathSegment(),
                fileSize,
                "image/jpeg",
                uri.getLastPathSegment(),
            });
        }
        
        return cursor;        
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs ) {
        return 0;
    }
}
