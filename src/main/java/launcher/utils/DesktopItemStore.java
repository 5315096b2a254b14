package launcher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import launcher.ads.AdItem;
import launcher.items.DesktopItem;

/**
 * Moves desktop items to and from their stored rows, and turns icons into bitmaps.
 */
public class DesktopItemStore {

    /**
     * Copies the item's fields onto the stored row and saves it.
     */
    public static void updateDBItem(AdItem row, DesktopItem item) {
        row.label = item.label;
        row.type = item.type;
        row.icon = item.icon;
        row.pkg = item.pkg;
        row.activityInfo = item.activityInfo;
        row.isHidden = item.isHidden;
        row.notiCount = item.notiCount;
        row.iconIndex = item.iconIndex;
        row.notiColor = item.notiColor;
        row.save();
    }

    public static AdItem addDBItem(DesktopItem item) {
        AdItem row = new AdItem();
        updateDBItem(row, item);
        return row;
    }

    public static DesktopItem toDesktopItem(AdItem row) {
        DesktopItem item = new DesktopItem(row.label, row.type, row.icon, row.pkg, row.isHidden, row.notiCount,
                row.iconIndex);
        item.activityInfo = row.activityInfo;
        item.notiColor = row.notiColor;
        return item;
    }

    /**
     * Draws the drawable into a bitmap, of a desktop icon's size (48dp) when scaleToIcon is set.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable, boolean scaleToIcon) {
        if (!scaleToIcon && drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int iconSize = Math.round(48 * context.getResources().getDisplayMetrics().density);
        int width = scaleToIcon ? iconSize : Math.max(drawable.getIntrinsicWidth(), 1);
        int height = scaleToIcon ? iconSize : Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A drawable from another installed package's resources, or null when it cannot be had.
     */
    public static Drawable getDrawableFromPKG(Context context, String pkg, int resId) {
        try {
            return context.getPackageManager().getResourcesForApplication(pkg).getDrawable(resId);
        } catch (Exception e) {
            return null;
        }
    }
}
