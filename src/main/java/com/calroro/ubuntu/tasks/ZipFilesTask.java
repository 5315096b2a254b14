/*
 * Builds a zip named name inside the target folder off the main thread, then refreshes the file
 * browser's listing. Each selected path becomes a top-level entry under its own name, and folders
 * are added recursively with their contents beneath them. An I/O error is printed and stops the
 * rest; the zip is still closed, so what was written up to that point remains.
 */
package com.calroro.ubuntu.tasks;

import android.os.AsyncTask;

import com.calroro.ubuntu.activity.FileBrowserActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the given files and folders, each under its own name, into a zip of the given name in the
 * folder it is given, then refreshes the listing.
 */
public class ZipFilesTask extends AsyncTask<File, Void, Void> {
    private final FileBrowserActivity fileBrowser;
    /**
     * Absolute or relative paths of the files and folders to add; only their last name segment
     * goes into the archive.
     */
    private final String[] files;
    private final String name;

    public ZipFilesTask(FileBrowserActivity fileBrowser, String[] files, String name) {
        this.fileBrowser = fileBrowser;
        this.files = files;
        this.name = name;
    }

    @Override
    protected Void doInBackground(File... dirs) {
        try {
            // An existing file with this name in the target folder is truncated and replaced.
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dirs[0], name)));
            try {
                for (String path : files) {
                    File file = new File(path);
                    // Using just the name makes each entry relative to the selection:
                    // /sdcard/pics/a.png is stored as "a.png", and the folder /sdcard/pics as
                    // "pics/".
                    add(zip, file, file.getName());
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        fileBrowser.listContents(fileBrowser.currentDir);
    }

    /**
     * entry is the path inside the archive that was built so far. Two selected items with the same
     * name give a duplicate entry, which ZipOutputStream rejects with a ZipException, an
     * IOException.
     */
    private static void add(ZipOutputStream zip, File file, String entry) throws IOException {
        if (file.isDirectory()) {
            // The trailing slash marks a directory entry in the zip format, and it has no data, so
            // it is closed straight away. This keeps empty folders in the archive.
            zip.putNextEntry(new ZipEntry(entry + "/"));
            zip.closeEntry();
            for (File child : file.listFiles()) {
                // Children get the parent's entry path plus "/", e.g. "pics/a.png" and
                // "pics/sub/b.png".
                add(zip, child, entry + "/" + child.getName());
            }
        } else {
            zip.putNextEntry(new ZipEntry(entry));
            InputStream in = new FileInputStream(file);
            try {
                // pipe writes into the entry opened just above; closeEntry after the stream is
                // closed finishes that entry before the next one starts.
                PasteTask.pipe(in, zip);
            } finally {
                in.close();
            }
            zip.closeEntry();
        }
    }
}
