package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ShareImageClickListener implements View.OnClickListener {

    final ImageViewerActivity imageViewerActivity;

    ShareImageClickListener(ImageViewerActivity imageViewerActivity) {
        this.imageViewerActivity = imageViewerActivity;
    }

    public void onClick(View view) {
        Uri uri;
        try {
            // With a null or empty path list, the click does nothing and no chooser opens.
            if (this.imageViewerActivity.image_paths != null && this.imageViewerActivity.image_paths.size() > 0) {
                Intent intent = new Intent("android.intent.action.SEND");
                // Newer releases need a content:// uri from the FileProvider
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(new File(this.imageViewerActivity.image_paths.get(this.imageViewerActivity.viewPager.getCurrentItem())));
                } else {
                    // The authority is the package name plus ".fileprovider" and must match the
                    // provider declared in the manifest. A path outside that provider's configured
                    // roots makes getUriForFile throw IllegalArgumentException, which is caught
                    // below.
                    uri = FileProvider.getUriForFile(this.imageViewerActivity, this.imageViewerActivity.getPackageName() + ".fileprovider", new File(this.imageViewerActivity.image_paths.get(this.imageViewerActivity.viewPager.getCurrentItem())));
                }
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                this.imageViewerActivity.startActivity(Intent.createChooser(intent, "Share image using"));
            }
        } catch (IllegalArgumentException unused) {
            // Only IllegalArgumentException is caught, and it becomes a long toast rather than a
            // crash.
            Toast.makeText(this.imageViewerActivity, "Something went wrong.!", Toast.LENGTH_LONG).show();
        }
    }
}
