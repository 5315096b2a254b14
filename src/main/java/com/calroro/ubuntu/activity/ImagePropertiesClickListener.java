package com.calroro.ubuntu.activity;

import android.view.View;

import com.calroro.ubuntu.models.FileItem;
import com.calroro.ubuntu.util.PropertiesUtil;

import java.util.Date;

class ImagePropertiesClickListener implements View.OnClickListener {

    final ImageViewerActivity imageViewerActivity;

    ImagePropertiesClickListener(ImageViewerActivity imageViewerActivity) {
        this.imageViewerActivity = imageViewerActivity;
    }

    public void onClick(View view) {
        // Properties are shown only when paths exist; size and date are read from the image at the
        // pager's current position.
        if (this.imageViewerActivity.image_paths != null && this.imageViewerActivity.image_paths.size() > 0) {
            FileItem fileItem = new FileItem(this.imageViewerActivity.image_paths.get(this.imageViewerActivity.viewPager.getCurrentItem()));
            fileItem.setSize(fileItem.getPath().length());
            fileItem.setLastModified(new Date(fileItem.getPath().lastModified()));
            PropertiesUtil.showProperties(fileItem, this.imageViewerActivity);
        }
    }
}
