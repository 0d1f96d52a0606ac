/*
 * Static path constants: the platform's file separator and the absolute path of the external
 * storage directory, read once when the class is initialised.
 */
package com.allefen.soft.justplay;

import android.os.Environment;

import java.io.File;

public class StoragePaths 
{
	/**
	 * Path Separator...
	 */
	public static final String separator = File.separator;	// "/"
	
	
	/**
	 * Path to the External Storage (Card).
	 */
	private static final File externalStorageDir = Environment.getExternalStorageDirectory();
	public static final String externalStoragePath = externalStorageDir.getAbsolutePath();
	
}
