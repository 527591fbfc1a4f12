package com.bradavia.android.weixin.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.LuminanceSource;

import java.io.FileNotFoundException;

/**
 * LuminanceSource implementation backed by an Android Bitmap.
 * 
 * @see com.google.zxing.LuminanceSource
 * 
 */
public final class BitmapLuminanceSource extends LuminanceSource {

	private final byte[] luminances;

	/**
	 * Instance the LuminanceSource with a file path.
	 * 
	 * @param path
	 *            Bitmap file path
	 * @throws FileNotFoundException
	 *             File not found or invalid
	 */
	public BitmapLuminanceSource(String path) throws FileNotFoundException {
		this(loadBitmap(path));
	}

	/**
	 * Instance the LuminanceSource with a Bitmap.
	 * 
	 * @param bitmap
	 *            Bitmap
	 */
	public BitmapLuminanceSource(Bitmap bitmap) {
		// Pixels are stored row by row, one byte each, at index y * width + x.
		super(bitmap.getWidth(), bitmap.getHeight());

		// Extract the bitmap's pixels
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		// Scale each pixel to gray (depending of the luminance)
		luminances = new byte[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				int pixel = pixels[offset + x];
				// Reads red, green and blue from the ARGB int; alpha is ignored.
				int r = (pixel >> 16) & 0xff;
				int g = (pixel >> 8) & 0xff;
				int b = pixel & 0xff;
				// Non-gray pixels use (r + 2g + b) / 4. For 200, 100, 40 that is 440 >> 2 = 110.
				if (r == g && g == b) {
					// Image is already gray
					luminances[offset + x] = (byte) r;
				} else {
					// Calc luminance (gray) in YUV color space
					luminances[offset + x] = (byte) ((r + g + g + b) >> 2);
				}
			}
		}
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException(
					"Requested row is outside the image: " + y);
		}
		int width = getWidth();
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		System.arraycopy(this.luminances, y * width, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		return luminances;
	}

	/**
	 * decodeFile returns null for a missing or unreadable file, which is reported here as
	 * FileNotFoundException.
	 */
	private static Bitmap loadBitmap(String path) throws FileNotFoundException {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			throw new FileNotFoundException("Couldn't open " + path);
		} else {
			return bitmap;
		}
	}
}
