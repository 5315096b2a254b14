/*
 * Binds each LiveWallpaperItem to a card using the theme card layout: its name, its picture loaded
 * from an address, and a click listener that opens the item's store page. The list is kept as
 * given, so the item count follows its size.
 */
package com.calroro.ubuntu.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.ubuntu.models.LiveWallpaperItem;
import com.squareup.picasso.Picasso;
import com.sublime.launcher.ubuntu.R;

import java.util.List;

/**
 * Cards of LiveWallpaperActivity's grid, each with its name and picture; a tap opens the item's
 * store page. The kind (25 live wallpapers, 26 app lock screens) changes nothing in a card.
 */
public class LiveWallpaperAdapter extends RecyclerView.Adapter<LiveWallpaperAdapter.ViewHolder> {
    private final Activity activity;
    private final List<LiveWallpaperItem> items;

    public LiveWallpaperAdapter(Activity activity, List<LiveWallpaperItem> items, int kind) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the same theme_item layout as AppThemesAdapter, so both grids' cards look
        // alike.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveWallpaperItem item = items.get(position);
        holder.tv_name.setText(item.name);
        // An item with a null or empty picture address shows the launcher icon instead, since
        // Picasso rejects an empty path.
        if (item.image == null || item.image.isEmpty()) {
            holder.iv_image.setImageResource(R.mipmap.ic_launcher);
        } else {
            Picasso.with(activity).load(item.image).into(holder.iv_image);
        }
        // A new listener is set on every bind, so a recycled card opens the package of the item it
        // now shows.
        holder.itemView.setOnClickListener(new StorePageClickListener(activity, item.pkg));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the two views once per card, so binding needs no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_image;
        final TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
