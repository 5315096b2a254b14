package com.calroro.ubuntu.models;

import java.io.File;
import java.util.Date;

/**
 * One entry of the file manager's listing: a file or folder, whether it is selected, and the size
 * and date its properties show.
 */
public class FileItem {
    private final File path;
    private boolean isSelected;
    private long size;
    private Date lastModified;

    public FileItem(String path) {
        this.path = new File(path);
    }

    public File getPath() {
        return path;
    }

    public String getName() {
        return path.getName();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
