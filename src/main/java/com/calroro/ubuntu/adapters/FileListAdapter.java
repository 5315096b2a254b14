/*
 * Backs the file manager's list with the public files list. Each row chooses its icon by testing
 * the entry in this order: directory, picture, music by extension, then anything else. Pictures
 * and album art load through a private Picasso that also handles music thumbnail URIs.
 * isSelectable shows the check boxes, and each box's state comes from its item.
 */
package com.calroro.ubuntu.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.ubuntu.models.FileItem;
import com.calroro.ubuntu.thumbnail.MusicThumbnailHandler;
import com.calroro.ubuntu.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.sublime.launcher.ubuntu.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the file manager: each entry's icon (folder, picture thumbnail, album art or file), its
 * name and, in selection mode, whether it is selected.
 */
public class FileListAdapter extends BaseAdapter {
    /**
     * The match is case-insensitive and covers the whole name. For example, "Song.MP3" matches,
     * but ".mp3" alone does not, because .+ needs at least one character before the dot.
     */
    private static final String MUSIC = "(?i).+\\.(mp3|m4a|aac|ogg|wav|flac)";

    public final ArrayList<FileItem> files = new ArrayList<>();
    public boolean isSelectable;
    public boolean selectAll;
    private final Activity activity;
    private final Picasso picasso;

    public FileListAdapter(Activity activity) {
        this.activity = activity;
        // MusicThumbnailHandler is added so that URIs from MusicThumbnailHandler.getUri can be
        // loaded. The shared Picasso.with instance lacks this handler.
        this.picasso = new Picasso.Builder(activity).addRequestHandler(new MusicThumbnailHandler(activity)).build();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.file_list_item, parent, false);
        FileItem item = files.get(position);
        File file = item.getPath();
        ImageView icon = (ImageView) row.findViewById(R.id.iv_icon);
        // A recycled row may still have a load pending for its previous file. Cancelling it stops
        // that old image from landing on this row.
        picasso.cancelRequest(icon);
        if (file.isDirectory()) {
            icon.setImageResource(R.drawable.dir_icon);
        } else if (AppUtils.isPicture(file)) {
            // Pictures are decoded at 96 by 96 pixels and center-cropped to fill the icon, rather
            // than loaded at full size.
            picasso.load(file).resize(96, 96).centerCrop().placeholder(R.drawable.file_icon).into(icon);
        } else if (file.getName().matches(MUSIC)) {
            // Album art is requested through the handler's URI, and the file icon shows until it
            // arrives or if none exists.
            picasso.load(MusicThumbnailHandler.getUri(file.getAbsolutePath())).placeholder(R.drawable.file_icon).into(icon);
        } else {
            icon.setImageResource(R.drawable.file_icon);
        }
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getName());
        CheckBox select = (CheckBox) row.findViewById(R.id.cb_select);
        // Visibility and checked state are set on every bind, because a recycled row keeps the
        // check box of the row it showed before.
        select.setVisibility(isSelectable ? View.VISIBLE : View.GONE);
        select.setChecked(item.isSelected());
        return row;
    }
}
