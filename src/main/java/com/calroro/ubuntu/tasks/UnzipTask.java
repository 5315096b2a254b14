/*
 * Extracts a zip into a target folder off the main thread, then refreshes the file browser's
 * listing. Entries are written one at a time under the target folder, keeping the paths they have
 * in the archive. An I/O error is printed and stops the extraction; the listing is refreshed
 * anyway and no result is reported.
 */
package com.calroro.ubuntu.tasks;

import android.os.AsyncTask;

import com.calroro.ubuntu.activity.FileBrowserActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip into the folder it is given, then refreshes the listing.
 */
public class UnzipTask extends AsyncTask<File, Void, Void> {
    private final FileBrowserActivity fileBrowser;
    private final File zipFile;

    public UnzipTask(FileBrowserActivity fileBrowser, File zipFile) {
        this.fileBrowser = fileBrowser;
        this.zipFile = zipFile;
    }

    @Override
    protected Void doInBackground(File... dirs) {
        try {
            ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
            try {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    // The entry's path is taken relative to the target: "docs/a.txt" extracted
                    // into /sdcard/x becomes /sdcard/x/docs/a.txt.
                    File out = new File(dirs[0], entry.getName());
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Parent folders are created here because a file entry may come without, or
                    // before, the directory entry for its folder.
                    out.getParentFile().mkdirs();
                    OutputStream stream = new FileOutputStream(out);
                    try {
                        // ZipInputStream.read returns -1 at the end of the current entry, so pipe
                        // copies just this entry. Closing stream leaves zip open for the next
                        // getNextEntry.
                        PasteTask.pipe(zip, stream);
                    } finally {
                        stream.close();
                    }
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            // Any failure ends extraction at that entry. Entries already written stay, and
            // onPostExecute still refreshes the listing.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        fileBrowser.listContents(fileBrowser.currentDir);
    }
}
