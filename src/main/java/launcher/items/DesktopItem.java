package launcher.items;

/**
 * An icon on the desktop: an app, a folder shortcut, This PC, the Recycle Bin, an app folder or a
 * promoted app.
 */
public class DesktopItem {
    public String label;
    public String type;
    public String icon;
    public String pkg;
    public String activityInfo;
    public boolean isHidden;
    public int notiCount;
    public int iconIndex;
    public int notiColor;

    /**
     * A folder shortcut (pkg is the folder's path) or a built-in icon.
     */
    public DesktopItem(String label, String type, String icon, String pkg) {
        this.label = label;
        this.type = type;
        this.icon = icon;
        this.pkg = pkg;
    }

    /**
     * An app's icon.
     */
    public DesktopItem(String label, String type, String pkg, String activityInfo, boolean isHidden) {
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.activityInfo = activityInfo;
        this.isHidden = isHidden;
    }

    public DesktopItem(String label, String type, String icon, String pkg, boolean isHidden, int notiCount,
                       int iconIndex) {
        this(label, type, icon, pkg);
        this.isHidden = isHidden;
        this.notiCount = notiCount;
        this.iconIndex = iconIndex;
    }
}
