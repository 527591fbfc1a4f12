/*
 * Downloads the image at the current page of ImageShowActivity's pager and saves it into a
 * "TopWxImg" folder on external storage, then posts a MediaScanRunnable to the UI thread.
 * Picasso's get() loads synchronously and Picasso rejects it on the main thread, so run() must
 * execute on a worker thread. A failed download returns silently and unmounted storage shows a
 * toast. A file that cannot be opened posts MediaScanRunnable with compressed set to false, which
 * then shows nothing.
 */
package com.bradavia.android.weixin.ui.act;

import android.graphics.Bitmap;
import android.os.Environment;

import com.bradavia.android.weixin.log.ErrorLogger;
import com.squareup.picasso.Picasso;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageRunnable implements Runnable {
    // //////////////PUBLIC

    @Override
    public void run() {
        Bitmap bitmap = null;

        try {
            // The URL is picked by the pager's current index, so imageUrls and the pager pages
            // must be in the same order.
            bitmap = Picasso.with(this.activity)
                .load((String) this.activity.imageUrls.get(this.activity.viewPager.getCurrentItem()))
                .get();
        } catch (IOException e) {
            ErrorLogger.log(e.toString());
        }

        if (ObjectUtils.isNull(bitmap)) {
            return;
        }

        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File root = new File(Environment.getExternalStorageDirectory(), "TopWxImg");

            if (!root.exists()) {
                root.mkdirs();
            }

            // Files are named after the current time in milliseconds, so saves made in different
            // milliseconds never replace each other.
            File imageFile = new File(root.getPath(), System.currentTimeMillis() + ".jpg");

            try {
                // A failure here is only passed to ErrorLogger; the FileOutputStream below then
                // creates the file itself or fails.
                imageFile.createNewFile();
            } catch (IOException e) {
                ErrorLogger.log(e.toString());
            }
            FileOutputStream imageOut = null;
            boolean compressed;

            try {
                imageOut = new FileOutputStream(imageFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                this.activity.runOnUiThread(new MediaScanRunnable(this, false, imageFile));
                return;
            }

            // Android ignores the quality value of 100 for the lossless PNG format.
            compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut);
            // Flush and close errors are only printed, and the compress result is still posted
            // afterwards.
            try {
                imageOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                imageOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            this.activity.runOnUiThread(new MediaScanRunnable(this, compressed, imageFile));

        } else {
            ToastUtils.show("没有找到SDCard");
        }

    }

    // ////////////CONSTRUCT

    SaveImageRunnable(final ImageShowActivity activity) {
        super();
        this.activity = activity;
    }

    final ImageShowActivity activity;

}
