/*
 * Deletes one file or folder tree off the main thread, then refreshes the file browser's listing
 * of its current folder and reports success or the failure to the callback on the main thread. Its
 * static delete is also used by PasteTask to remove a moved source.
 */
package com.calroro.ubuntu.tasks;

import android.os.AsyncTask;

import com.calroro.ubuntu.activity.FileBrowserActivity;
import com.calroro.ubuntu.callbacks.ResultCallback;

import java.io.File;
import java.io.IOException;

/**
 * Deletes a file or a folder with all it holds, then refreshes the listing and tells its callback.
 */
public class DeleteTask extends AsyncTask<File, Void, Throwable> {
    private final FileBrowserActivity fileBrowser;
    private final ResultCallback<Void> callback;

    public DeleteTask(FileBrowserActivity fileBrowser, ResultCallback<Void> callback) {
        this.fileBrowser = fileBrowser;
        this.callback = callback;
    }

    @Override
    protected Throwable doInBackground(File... files) {
        try {
            // Only the first file passed to execute is deleted; any others are ignored.
            delete(files[0]);
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        // The listing is refreshed before the callback runs, on success and on failure alike,
        // because a failed delete may already have removed part of a tree.
        fileBrowser.listContents(fileBrowser.currentDir);
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(error);
        }
    }

    /**
     * Depth first: children are deleted before their parent, since a folder has to be empty before
     * File.delete can remove it.
     */
    static void delete(File file) throws IOException {
        // listFiles gives null for a plain file (or a folder it can't read), which ends the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete()) {
            // The first failure stops the walk; whatever was deleted before it stays deleted.
            throw new IOException("Cannot delete " + file);
        }
    }
}
