/*
 * Content provider that serves files from the app's assets, taking the URI path without its
 * leading slash as the asset name. Both open methods go through AssetManager.openFd and turn any
 * IOException into FileNotFoundException with a localized message, while query reports one row
 * describing the asset. Insert, update and delete change nothing, and every URI is typed
 * image/jpeg.
 */
package com.mivorio.dev649829.app636423;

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

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	
	/**
	 * Set in onCreate, which runs before requests reach the other methods.
	 */
	private AssetManager assetManager;
	
	private static String getErrorMessage(Uri uri) {
		// The message text comes from resources that MivorioApplication stores statically in its
		// onCreate.
		return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assetManager = getContext().getAssets();

		return true;
	}
	

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode)
			throws FileNotFoundException {

		String fileName = uri.getPath().substring(1);
		
		if(fileName == null) {
			throw new FileNotFoundException(getErrorMessage(uri));
		}
		
		AssetFileDescriptor descriptor;
		try {
			// openFd works only for assets stored uncompressed; others raise IOException and are
			// reported as not found.
			descriptor = assetManager.openFd(fileName); 
		} catch (IOException e) {
			throw new FileNotFoundException(getErrorMessage(uri));
		}
		return descriptor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {		
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter,
			Bundle opts) throws FileNotFoundException {
		String fileName = uri.getPath().substring(1);
		
		if(fileName == null) {
			throw new FileNotFoundException(getErrorMessage(uri));
		}
		
		AssetFileDescriptor descriptor;
		try {
			descriptor = assetManager.openFd(fileName); 
		} catch (IOException e) {
			throw new FileNotFoundException(getErrorMessage(uri));
		}
		return descriptor;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String fileName = uri.getPath().substring(1);
		
		// Stays 0 when the asset can't be opened; the descriptor is closed at once since only its
		// length is needed.
		long fileLength = 0L;
		if(fileName != null) {		
			try {
				AssetFileDescriptor descriptor = assetManager.openFd(fileName);
				if(descriptor != null) {
					 fileLength = descriptor.getLength();
					 descriptor.close();
				}
			} catch (IOException e) {
			}
		}
		
		String[] tableColumns;
		
		// The size column appears only for a non-zero length, so rows have four or three columns
		// and readers must find columns by name.
		if(fileLength != 0) {
			tableColumns = new String[] { MediaStore.MediaColumns.DISPLAY_NAME, 
        		 MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, 
        		 MediaStore.MediaColumns.DATA };
		}else {
			tableColumns = new String[] { MediaStore.MediaColumns.DISPLAY_NAME, 
					MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
		}
		
        MatrixCursor cursor = new MatrixCursor(tableColumns);
        
        if(fileLength != 0) {
        	 // Example row: a.jpg, 2048, image/jpeg, a.jpg; the data column carries the last path
        	 // segment, not a file path.
        	 cursor.addRow(new Object[] {uri.getLastPathSegment(), fileLength, "image/jpeg", uri.getLastPathSegment() });
        }else {
			cursor.addRow(new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
        }

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
