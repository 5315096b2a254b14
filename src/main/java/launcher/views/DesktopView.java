/*
 * Shows the activity's shared desktopItems list as a grid. refreshAppGrid refills that list from
 * every stored row and notifies the adapter, and a tap hands the item at that position back to the
 * activity. Each cell picks its icon by item type, draws the optional theme background behind it,
 * and shows a badge for pending notifications. The view's context must be a MainActivity, because
 * every access casts it.
 */
package launcher.views;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.ubuntu.activity.MainActivity;
import com.sublime.launcher.ubuntu.R;

import java.util.List;

import launcher.ads.AdItem;
import launcher.items.DesktopItem;
import launcher.utils.DesktopItemStore;

/**
 * The desktop: a grid of the stored desktop icons, with their labels and notification badges.
 */
public class DesktopView extends GridView implements AdapterView.OnItemClickListener {
    /**
     * The picture of the promoted app icons, once loaded.
     */
    public Bitmap adsBitmap;
    private Bitmap iconBg;
    /**
     * Field initializers run before the constructor body, so setAdapter receives a ready adapter.
     */
    private final DesktopAdapter adapter = new DesktopAdapter();

    public DesktopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    private MainActivity activity() {
        return (MainActivity) getContext();
    }

    /**
     * The theme's background, drawn behind every icon.
     */
    public void setIconBg(Bitmap bitmap) {
        this.iconBg = bitmap;
        // Redraws the cells already shown, since getView reads iconBg on every call.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the icons from the stored rows.
     */
    public void refreshAppGrid() {
        List<DesktopItem> items = activity().desktopItems;
        // Cleared in place rather than replaced, because the list belongs to the activity and the
        // adapter and click handler read it from there.
        items.clear();
        for (AdItem row : AdItem.getAll()) {
            items.add(DesktopItemStore.toDesktopItem(row));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity().onDesktopItemClick(activity().desktopItems.get(position));
    }

    private Drawable iconOf(DesktopItem item) {
        Context context = getContext();
        if ("AppIcon".equals(item.type)) {
            try {
                // An app icon comes from its activity component; if the lookup throws, for example
                // because the package is gone, this launcher's own icon is shown.
                return context.getPackageManager().getActivityIcon(new ComponentName(item.pkg, item.activityInfo));
            } catch (Exception e) {
                return context.getResources().getDrawable(R.mipmap.ic_launcher);
            }
        }
        if ("AdIcon".equals(item.type)) {
            // Promoted items show adsBitmap once it is set and the launcher icon until then; each
            // call wraps the bitmap in a new drawable.
            return adsBitmap != null ? new BitmapDrawable(context.getResources(), adsBitmap)
                    : context.getResources().getDrawable(R.mipmap.ic_launcher);
        }
        // Other types name a drawable of this package in icon; getIdentifier returns 0 for an
        // unknown name, which falls back to dir_icon.
        int id = context.getResources().getIdentifier(item.icon, "drawable", context.getPackageName());
        return context.getResources().getDrawable(id != 0 ? id : R.drawable.dir_icon);
    }

    /**
     * A cell per desktop item.
     */
    private class DesktopAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return activity().desktopItems.size();
        }

        @Override
        public Object getItem(int position) {
            return activity().desktopItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id does not follow an item across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one; every view below is set again, so
            // nothing from the cell's previous item remains.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.app_item, parent, false);
            DesktopItem item = activity().desktopItems.get(position);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            icon.setImageDrawable(iconOf(item));
            icon.setBackground(iconBg != null ? new BitmapDrawable(getResources(), iconBg) : null);
            ((TextView) view.findViewById(R.id.tv_label)).setText(item.label);
            TextView badge = (TextView) view.findViewById(R.id.tv_badge);
            badge.setVisibility(item.notiCount > 0 ? View.VISIBLE : View.GONE);
            badge.setText(String.valueOf(item.notiCount));
            // A notiColor of 0 counts as unset, and the badge falls back to red.
            badge.setBackgroundColor(item.notiColor != 0 ? item.notiColor : Color.RED);
            return view;
        }
    }
}
