/*
 * Pastes the source that AppUtils holds into a target folder off the main thread, then refreshes
 * the listing and calls back on the main thread. Mode 1 tries a rename first and, when the rename
 * fails, falls back to copy-then-delete; mode 0 always copies. Its static pipe is the byte copier
 * that UnzipTask and ZipFilesTask use too.
 */
package com.calroro.ubuntu.tasks;

import android.os.AsyncTask;

import com.calroro.ubuntu.activity.FileBrowserActivity;
import com.calroro.ubuntu.callbacks.ResultCallback;
import com.calroro.ubuntu.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies (mode 0) or moves (mode 1) the paste source into the folder it is given, then refreshes
 * the listing and tells its callback.
 */
public class PasteTask extends AsyncTask<File, Void, Throwable> {
    private final FileBrowserActivity fileBrowser;
    private final int mode;
    private final ResultCallback<Void> callback;
    /**
     * Read once when the task is constructed, so a later setPasteSrcFile doesn't change a paste
     * that is already set up.
     */
    private final File src = AppUtils.getPasteSrcFile();

    public PasteTask(FileBrowserActivity fileBrowser, int mode, ResultCallback<Void> callback) {
        this.fileBrowser = fileBrowser;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    protected Throwable doInBackground(File... dirs) {
        // The entry keeps its name: pasting /sdcard/a/x.txt into /sdcard/b gives /sdcard/b/x.txt.
        File dest = new File(dirs[0], src.getName());
        try {
            // Pasting an entry where it already is changes nothing.
            if (!dest.equals(src)) {
                // A rename is a single cheap step when it works (typically on the same storage).
                // When renameTo returns false, the code falls back to copying.
                if (mode == 1 && src.renameTo(dest)) {
                    return null;
                }
                copy(src, dest);
                if (mode == 1) {
                    // The source is removed only after the copy has finished without an exception,
                    // so a failed copy leaves the original in place.
                    DeleteTask.delete(src);
                }
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        fileBrowser.listContents(fileBrowser.currentDir);
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(error);
        }
    }

    private static void copy(File src, File dest) throws IOException {
        if (src.isDirectory()) {
            // An existing folder at dest is reused, so a folder paste merges into it; same-named
            // files inside it get overwritten.
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw new IOException("Cannot create " + dest);
            }
            for (File child : src.listFiles()) {
                // Recurses per child with the same name under dest, copying the whole tree.
                copy(child, new File(dest, child.getName()));
            }
        } else {
            InputStream in = new FileInputStream(src);
            try {
                // FileOutputStream truncates an existing dest file, so a file paste replaces it.
                // The nested finally blocks close out first and then in, even when the copy
                // throws.
                OutputStream out = new FileOutputStream(dest);
                try {
                    pipe(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * Copies until read returns -1 and writes only the bytes each read filled. A 10000-byte file
     * goes in two writes, 8192 then 1808. It closes neither stream; callers do that.
     */
    static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
