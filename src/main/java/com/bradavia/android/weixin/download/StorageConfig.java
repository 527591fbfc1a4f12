/*
 * Builds the public, mutable root folder on external storage once, when the class loads.
 */
package com.bradavia.android.weixin.download;

import android.os.Environment;

import java.io.File;

public class StorageConfig {
	
	public static String rootDir = Environment.getExternalStorageDirectory().getPath() +
			File.separator + "sampleuser"; 
}
