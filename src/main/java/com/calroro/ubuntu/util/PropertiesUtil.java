/*
 * Formats a file's name, absolute path, readable size and last-modified time into one string
 * resource, then shows it in a themed alert dialog.
 */
package com.calroro.ubuntu.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.format.Formatter;

import com.calroro.ubuntu.models.FileItem;
import com.sublime.launcher.ubuntu.R;

import java.text.DateFormat;

/**
 * The properties dialog of a file: its name, path, size and date.
 */
public class PropertiesUtil {

    public static void showProperties(FileItem fileItem, Activity activity) {
        // The size unit is chosen by magnitude, and the date uses the device locale's default date
        // and time styles.
        String message = activity.getString(R.string.properties_text, fileItem.getName(),
                fileItem.getPath().getAbsolutePath(), Formatter.formatFileSize(activity, fileItem.getSize()),
                DateFormat.getDateTimeInstance().format(fileItem.getLastModified()));
        // The null listener means OK only dismisses the dialog.
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom).setTitle(R.string.properties)
                .setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
