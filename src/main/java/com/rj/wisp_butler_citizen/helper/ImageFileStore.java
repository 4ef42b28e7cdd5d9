/*
 * Builds File objects for photos and thumbnails under a temp folder on external storage; neither
 * method creates folders or files.
 */
package com.rj.wisp_butler_citizen.helper;

import android.os.Environment;

import java.io.File;

public class ImageFileStore
{
	public static String thumbDir = Environment.getExternalStorageDirectory().toString()+"/temp//photo/thumb";
	public static String photoDir = Environment.getExternalStorageDirectory().toString()+"/temp//photo/";
	/**
	 * 入参是直接文件名 如xxxxxxxxxxxxxxxxxxx.jpg
	 */
	public static File getThumbFile(String fileName)
	{
		// The File is returned whether or not storage is mounted and whether or not the file
		// exists.
		File file = new File(thumbDir + fileName);
		String state = Environment.getExternalStorageState();
		boolean exists = false;
		if(state.equals(Environment.MEDIA_MOUNTED))
			exists = true;
		return file;
	}

	/**
	 * 入参是直接文件名  如xxxxxxxxxxxxxxxxxxxx.jpg
	 */
	public static boolean thumbExists(String fileName)
	{
		File f = new File(thumbDir + fileName);
		f.isFile();
		return f.exists();
	}
	
}
