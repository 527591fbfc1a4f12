/*
 * Publishes an image file that SaveImageRunnable has written, running on the UI thread because
 * SaveImageRunnable posts it through runOnUiThread. When the bitmap compressed successfully, it
 * inserts the file into MediaStore, broadcasts a media-scanner request for the file's URI and
 * toasts the absolute path. When compression failed it does nothing, so the user sees no message.
 */
package com.bradavia.android.weixin.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tandy.android.fw2.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;

class MediaScanRunnable implements Runnable {
    // //////////////PUBLIC

    @Override
    public void run() {
        if (this.compressed) {

            // insertImage throws FileNotFoundException when it cannot open the path; that
            // exception and a NullPointerException both print a stack trace and show the same
            // failure toast.
            try {
                MediaStore.Images.Media.insertImage(this.saveTask.activity.getContentResolver(),
                    this.imageFile.getAbsolutePath(), this.imageFile.getName(), null);
                this.saveTask.activity.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                        + this.imageFile.getAbsolutePath())));
                ToastUtils.show(this.imageFile.getAbsolutePath());

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.show("图片保存失败");
            } catch (NullPointerException e) {
                e.printStackTrace();
                ToastUtils.show("图片保存失败");
            }
        }
    }

    // ///////////CONSTRUCT

    MediaScanRunnable(final SaveImageRunnable saveTask, final boolean compressed,
                      final File imageFile) {
        super();
        this.saveTask = saveTask;
        this.compressed = compressed;
        this.imageFile = imageFile;
    }

    final SaveImageRunnable saveTask;

    final boolean compressed;

    final File imageFile;

}
