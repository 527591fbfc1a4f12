/*
 * Loads a cached image file into memory, spots GIF data by its header, and decodes bytes into a
 * Bitmap. readBytes fails soft with an empty array, and decodeBitmap then yields null for it.
 */
package com.bradavia.android.weixin.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading and decoding cached image files.
 */
public final class BitmapUtils {

	private BitmapUtils() {
	}

	/**
	 * @return the file's bytes, or an empty array when it cannot be read
	 */
	public static byte[] readBytes(File file) {
		InputStream input = null;
		try {
			input = new FileInputStream(file);
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// The file is copied through an 8 KB buffer into memory; the whole file ends up in one
			// array, so a large file costs that much heap.
			byte[] buffer = new byte[8 * 1024];
			int length;
			while ((length = input.read(buffer)) != -1) {
				output.write(buffer, 0, length);
			}
			return output.toByteArray();
		} catch (IOException e) {
			// A missing or unreadable file gives an empty array rather than an exception; callers
			// tell failure apart by a length of 0.
			return new byte[0];
		} finally {
			// input stays null when the FileInputStream constructor itself threw, so there is
			// nothing to close then.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
	}

	/**
	 * @return whether the data is a GIF (header "GIF8"), which is shown as a decoded bitmap
	 */
	public static boolean needsDecode(byte[] data) {
		// Checks the first four bytes only: data starting "GIF89a" passes, while an array of three
		// bytes or null fails without being indexed.
		return data != null && data.length >= 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F'
				&& data[3] == '8';
	}

	public static Bitmap decodeBitmap(byte[] data) {
		// data must not be null; BitmapFactory returns null for bytes it cannot decode, including
		// an empty array.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
