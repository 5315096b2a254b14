/*
 * Checks the launcher's stored tables on the database opened in setUp. Desktop items are written
 * through DesktopItemStore and read back as AdItem rows, and the test also covers widget ids in
 * WidgetIdsDAO and the HiddenApp and DesktopFolderAppsDAO records. Labels and paths containing an
 * apostrophe must survive lookups and updates unchanged.
 */
package com.calroro.ubuntu.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calroro.ubuntu.model.FolderApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import launcher.ads.AdItem;
import launcher.items.DesktopItem;
import launcher.utils.DesktopItemStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTablesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Called for its side effect of opening the database that the static helpers below use.
        LauncherDatabase.getInstance(context);
    }

    @Test
    public void desktopRowsAreFoundByPackageOrFolderLabelAndUpdatedInPlace() {
        DesktopItemStore.addDBItem(new DesktopItem("Bob's files", "FileFolderIcon", "dir_icon", "/sdcard/Bob's"));
        DesktopItemStore.addDBItem(new DesktopItem("Bob's files", "AppFolder", "folder_icon", null));
        DesktopItemStore.addDBItem(new DesktopItem("Mail", "AppIcon", "com.mail", "com.mail.Main", false));

        // The lookup matches label and type together: two rows share "Bob's files", but only the
        // FileFolderIcon row comes back, with its path kept in pkg.
        List<AdItem> folders = AdItem.getFolderByLabel("Bob's files", "FileFolderIcon");
        assertEquals(1, folders.size());
        assertEquals("/sdcard/Bob's", folders.get(0).pkg);
        assertEquals("com.mail.Main", AdItem.getAdItemByPkg("com.mail").get(0).activityInfo);

        // The update rewrites the found row in place. The count stays 3 and the row stays first,
        // now with folder_red and index 3, while the AppFolder row with the same label keeps
        // folder_icon.
        DesktopItemStore.updateDBItem(folders.get(0),
                new DesktopItem("Bob's files", "FileFolderIcon", "folder_red", "/sdcard/Bob's", false, 0, 3));
        List<AdItem> all = AdItem.getAll();
        assertEquals(3, all.size());
        assertEquals("folder_red", all.get(0).icon);
        assertEquals(3, all.get(0).iconIndex);
        assertEquals("folder_icon", all.get(1).icon);

        // Row 2 is Mail, so deleting it leaves no row for com.mail.
        all.get(2).delete();
        assertTrue(AdItem.getAdItemByPkg("com.mail").isEmpty());
    }

    @Test
    public void widgetIdsKeepTheirOrderAndOneIsDeleted() {
        WidgetIdsDAO dao = new WidgetIdsDAO(context);
        // getAll keeps insertion order rather than sorting: 7, 3, 9 with 3 deleted gives 7, 9.
        dao.insert(7);
        dao.insert(3);
        dao.insert(9);
        dao.delete(3);
        assertEquals(Arrays.asList(7, 9), dao.getAll());
    }

    @Test
    public void hiddenAndFolderAppsAreStoredAndRemoved() {
        new HiddenApp("Bob's game").save();
        new HiddenApp("Mail").save();
        // A new HiddenApp with the same name deletes the saved one, so deletion matches by name.
        new HiddenApp("Bob's game").delete();
        List<HiddenApp> hidden = HiddenApp.getAll();
        assertEquals(1, hidden.size());
        assertEquals("Mail", hidden.get(0).name);

        DesktopFolderAppsDAO dao = new DesktopFolderAppsDAO(context);
        FolderApp app = new FolderApp();
        app.appName = "Mail";
        app.pkg = "com.mail";
        app.activityInfo = "com.mail.Main";
        app.position = 2;
        app.section = 1;
        // The round trip keeps activityInfo, position and section, and deleteAll empties the
        // table.
        dao.bulkInsert(Collections.singletonList(app));
        FolderApp stored = dao.getAll().get(0);
        assertEquals("com.mail.Main", stored.activityInfo);
        assertEquals(2, stored.position);
        assertEquals(1, stored.section);
        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
    }
}
