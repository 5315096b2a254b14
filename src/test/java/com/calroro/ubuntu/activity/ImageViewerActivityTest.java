/*
 * A Robolectric test of ImageViewerActivity started with an "image_path" extra. It checks that the
 * pager holds only that folder's pictures and opens on the given one, that share sends a chooser
 * with the file as its stream, and that details show the size and modified time. Starting without
 * the extra must show the something_went_wrong toast, and a bad path must leave image_paths empty.
 * Files live in a nanoTime-named folder under /sdcard.
 */
package com.calroro.ubuntu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;

import com.sublime.launcher.ubuntu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {
    private final File folder = new File("/sdcard", "viewer-test-" + System.nanoTime());

    @After
    public void tearDown() {
        // The folder holds only plain files, so deleting each one and then the folder clears it.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
    }

    @Test
    public void opensOnThePictureAmongItsFolderSharesItAndShowsItsDetails() throws Exception {
        folder.mkdirs();
        // Each file contains its own name, so b.png is 5 bytes, which the details check relies on.
        for (String name : new String[]{"a.jpg", "b.png", "c.jpg", "notes.txt"}) {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            out.write(name.getBytes());
            out.close();
        }
        File picture = new File(folder, "b.png");
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent().putExtra("image_path", picture.getPath())).setup().get();
        // Only the .jpg and .png files become pages; notes.txt is left out, giving 3.
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        assertEquals(picture.getPath(), viewer.image_paths.get(viewer.viewPager.getCurrentItem()));

        viewer.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith(folder.getName() + "/b.png"));

        viewer.findViewById(R.id.iv_detail).performClick();
        String details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The size and date are formatted with the same Formatter and default DateFormat, so the
        // text matches in any locale.
        assertTrue(details.contains(Formatter.formatFileSize(viewer, 5)));
        assertTrue(details.contains(DateFormat.getDateTimeInstance().format(new Date(picture.lastModified()))));

        ImageViewerActivity none = Robolectric.buildActivity(ImageViewerActivity.class).setup().get();
        assertEquals(none.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // A bare file name and a path in a missing subfolder must both leave image_paths empty.
        for (String path : new String[]{"a.jpg", folder.getPath() + "/gone/a.jpg"}) {
            assertEquals(0, Robolectric.buildActivity(ImageViewerActivity.class,
                    new Intent().putExtra("image_path", path)).setup().get().image_paths.size());
        }
    }
}
