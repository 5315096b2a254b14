/*
 * Full-screen picture viewer opened with an image_path extra. It lists the picture files beside
 * that path, shows them in a pager starting at the opened one, and wires share and details
 * buttons. Without the extra, it only shows an error toast.
 */
package com.calroro.ubuntu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.calroro.ubuntu.adapters.ImagePagerAdapter;
import com.calroro.ubuntu.util.AppUtils;
import com.sublime.launcher.ubuntu.R;

import java.io.File;
import java.util.ArrayList;

public class ImageViewerActivity extends Activity {
    PagerAdapter adapter;
    ArrayList<String> image_paths = null;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer_activity);
        String img_path = getIntent().getStringExtra("image_path");
        if (img_path != null) {
            // Collect all pictures in the same folder so they can be swiped through
            File folder = new File(img_path).getParentFile();
            // A path with no parent, or a folder that listFiles cannot read, yields null here.
            File[] folderFiles = folder == null ? null : folder.listFiles();
            if (folderFiles == null) {
                // The folder can't be listed, so only the opened picture is offered.
                folderFiles = new File[]{new File(img_path)};
            }
            this.image_paths = new ArrayList<>();
            // The order returned by listFiles is kept, so the pager order follows it.
            for (File file : folderFiles) {
                if (AppUtils.isPicture(file)) {
                    this.image_paths.add(file.getAbsolutePath());
                }
            }
            // Matching compares absolute paths as exact strings. With no match the pager starts at
            // 0, and if the same path appears twice, the later index wins.
            int image_position = 0;
            for (int i = 0; i < this.image_paths.size(); i++) {
                if (this.image_paths.get(i).equals(img_path)) {
                    image_position = i;
                }
            }
            this.viewPager = (ViewPager) findViewById(R.id.pager);
            this.adapter = new ImagePagerAdapter(this, this.image_paths);
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.setCurrentItem(image_position);
            // Keeps one page on each side of the current one ready for swiping.
            this.viewPager.setOffscreenPageLimit(1);
        } else {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
        // These buttons are wired even when no pictures were loaded.
        findViewById(R.id.iv_share).setOnClickListener(new ShareImageClickListener(this));
        findViewById(R.id.iv_detail).setOnClickListener(new ImagePropertiesClickListener(this));
    }
}
