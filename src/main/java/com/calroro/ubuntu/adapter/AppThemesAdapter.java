package com.calroro.ubuntu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.ubuntu.model.AppTheme;
import com.squareup.picasso.Picasso;
import com.sublime.launcher.ubuntu.R;

import java.util.List;

/**
 * Cards of ThemeFragment's grid, each with its name and picture. The kind is THEMES (20) for
 * themes, which a tap applies when installed, or another value (24) for apps, which a tap opens in
 * the store.
 */
public class AppThemesAdapter extends RecyclerView.Adapter<AppThemesAdapter.ViewHolder> {
    public static final int THEMES = 20;

    private final Activity activity;
    private final List<AppTheme> appThemes;
    private final int kind;

    public AppThemesAdapter(Activity activity, List<AppTheme> appThemes, int kind) {
        this.activity = activity;
        this.appThemes = appThemes;
        this.kind = kind;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppTheme theme = appThemes.get(position);
        holder.tv_name.setText(theme.name);
        // "Default" has no picture: it shows the launcher's own icon.
        if (theme.image == null || theme.image.isEmpty()) {
            holder.iv_image.setImageResource(R.mipmap.ic_launcher);
        } else {
            Picasso.with(activity).load(theme.image).into(holder.iv_image);
        }
        holder.itemView.setOnClickListener(new AppThemeClickListener(activity, theme, kind == THEMES));
    }

    @Override
    public int getItemCount() {
        return appThemes.size();
    }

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
