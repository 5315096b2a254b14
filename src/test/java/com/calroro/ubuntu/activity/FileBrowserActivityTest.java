/*
 * Robolectric tests of the FileBrowserActivity fragment, opened the way a desktop icon opens it:
 * open calls MainActivity.onItemClickListener with an AppAttributes and an icon type, then takes
 * main.myFrag. Each test works in its own nanoTime-named directory under /sdcard, which tearDown
 * deletes together with this run's bin entries. Menu actions go through operation (menu, File
 * operations, then the item). Background work such as copy, zip, delete or the config load is
 * awaited by polling a condition while the main looper advances. Rows are found by file name in
 * browser.adapter.files, scrolled into view and then clicked or long-pressed.
 */
package com.calroro.ubuntu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calroro.ubuntu.model.AppAttributes;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sublime.launcher.ubuntu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import launcher.ads.AdItem;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {
    /**
     * The bin that delete moves files into. Other runs may share it, so tearDown removes only the
     * names built from this run's root.
     */
    private final File bin = new File("/sdcard", "Recycle Bin");
    private File root;
    private MainActivity main;
    private FileBrowserActivity browser;

    @Before
    public void setUp() {
        // The nanoTime suffix gives each test its own root; if mkdirs fails, the test stops at
        // once.
        root = new File("/sdcard", "files-test-" + System.nanoTime());
        assertTrue(root.mkdirs());
        // setup() runs create, start and resume, so the desktop is ready before open is called.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        delete(root);
        for (String name : new String[]{"x", "y"}) {
            delete(new File(bin, name + root.getName()));
        }
        // Set by thisPcShowsTheNewAppsAndGamesAndATapOpensTheStore; cleared so later tests do not
        // load that config.
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
    }

    @Test
    public void thisPcListsSdcardAndATapOpensAFolderThenAPicture() throws Exception {
        write(new File(root, "pics/cat.jpg"), "jpg");
        // This PC opens at /sdcard, so the path runs root, pics, cat.jpg. The picture must start
        // ImageViewerActivity with its full path as image_path.
        open("This PC", new File("/sdcard"), "ThisPC");
        tap(root.getName());
        tap("pics");
        tap("cat.jpg");
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(root, "pics/cat.jpg").getPath(), viewer.getStringExtra("image_path"));
    }

    @Test
    public void newFolderIsCreatedButAnEmptyNameIsRefused() {
        open("Files", root, "FileFolderIcon");
        browser.getView().findViewById(R.id.tv_menu).performClick();
        popupView(R.id.tv_new_folder).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With the name still empty, OK keeps the dialog open and creates nothing, so root stays
        // empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, root.list().length);
        ((EditText) shadowOf(dialog).getView()).setText("Reports");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(root, "Reports").isDirectory());
        // Root held nothing else, so the new folder must be the adapter's first entry.
        assertEquals("Reports", browser.adapter.files.get(0).getName());
    }

    @Test
    public void twoFilesAreCopiedAndOneIsCutIntoAnotherFolder() throws Exception {
        for (String name : new String[]{"a", "b"}) {
            write(new File(root, name + ".txt"), name);
        }
        File dest = new File(root, "dest");
        dest.mkdirs();
        open("Files", root, "FileFolderIcon");
        // The long press starts selection with a.txt and the tap adds b.txt. Copy is then chosen
        // and pasted into dest once the confirm dialog is accepted.
        longTap("a.txt");
        tap("b.txt");
        operation(R.id.tv_copy);
        tap("dest");
        paste();
        // The copy runs off the main thread, and its "Copy complete" toast marks the end. Copying
        // leaves both sources in root.
        await(() -> "Copy complete".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("b", read(new File(dest, "b.txt")));
        assertTrue(new File(dest, "a.txt").exists() && new File(root, "a.txt").exists());

        // The browser is still showing dest, so this selects dest/b.txt and cuts it.
        longTap("b.txt");
        operation(R.id.tv_cut);
        // C is made on disk only now, so finding it after onBackPressed shows that going back
        // re-lists root.
        new File(root, "C").mkdirs();
        main.onBackPressed();
        assertEquals(root, browser.currentDir);
        tap("C");
        paste();
        await(() -> "Move complete".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("b", read(new File(root, "C/b.txt")));
        assertFalse(new File(dest, "b.txt").exists());
        // The first back press returns from C to root. The second closes the browser, because root
        // was the directory it opened at.
        main.onBackPressed();
        main.onBackPressed();
        assertNull(main.myFrag);
    }

    @Test
    public void deletedFilesGoToTheBinAndAreRemovedForGoodThere() throws Exception {
        // Prefixing with root's name keeps this run's entries in the shared bin apart from others
        // and lets tearDown find them.
        String x = "x" + root.getName(), y = "y" + root.getName();
        write(new File(root, x), "x");
        write(new File(root, y), "y");
        open("Files", root, "FileFolderIcon");
        longTap(x);
        tap(y);
        operation(R.id.tv_delete);
        // Outside the bin, delete moves the files there. The bin then counts as full, so every
        // RecycleBin item must carry ic_bin_full.
        await(() -> "File(s) moved to Recycle Bin".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(bin, x).exists() && new File(bin, y).exists());
        assertEquals(0, root.list().length);
        for (AdItem item : AdItem.getAll()) {
            if ("RecycleBin".equals(item.type)) {
                assertEquals("ic_bin_full", item.icon);
            }
        }

        // Opened with type RecycleBin at the bin itself, the same delete operation removes the
        // files for good.
        open("Recycle Bin", bin, "RecycleBin");
        longTap(x);
        tap(y);
        operation(R.id.tv_delete);
        await(() -> "File(s) deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(bin, x).exists() || new File(bin, y).exists());
    }

    @Test
    public void aZippedFolderUnzipsToTheSameContents() throws Exception {
        write(new File(root, "D/a.txt"), "alpha");
        write(new File(root, "D/sub/b.txt"), "beta");
        open("Files", root, "FileFolderIcon");
        longTap("D");
        operation(R.id.tv_zip);
        // The zip appears next to D, so the list grows from 1 to 2 entries. The test takes index 1
        // as the zip and expects Zipped-<14 digits>.zip.
        await(() -> browser.adapter.getCount() == 2);
        String zip = browser.adapter.files.get(1).getName();
        assertTrue(zip.matches("Zipped-\\d{14}\\.zip"));
        longTap(zip);
        operation(R.id.tv_unzip);
        // Unzipping adds a.txt and sub into root beside D and the zip, making 4 entries. So the
        // archive holds D's contents without D as a top folder.
        await(() -> browser.adapter.getCount() == 4);
        assertEquals("alpha", read(new File(root, "a.txt")));
        assertEquals("beta", read(new File(root, "sub/b.txt")));
    }

    @Test
    public void shareStartsAChooserWithTheFile() throws Exception {
        write(new File(root, "note.txt"), "hi");
        open("Files", root, "FileFolderIcon");
        // The long press selects note.txt and the tap deselects it, so share has nothing to send
        // and shows a toast instead.
        longTap("note.txt");
        tap("note.txt");
        operation(R.id.tv_share);
        assertEquals("Please select a file to share", ShadowToast.getTextOfLatestToast());
        longTap("note.txt");
        operation(R.id.tv_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI comes from the app's FileProvider, whose authority is the package name
        // plus ".fileprovider".
        assertEquals(main.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(root.getName() + "/note.txt"));
    }

    @Test
    public void selectAllMarksEveryRow() throws Exception {
        for (String name : new String[]{"a", "b", "c"}) {
            write(new File(root, name), name);
        }
        open("Files", root, "FileFolderIcon");
        // Select all works without a long press first, and every row must show a checked checkbox.
        operation(R.id.tv_select_all);
        ListView list = browser.explorerListView;
        // getChildCount counts only rows that are laid out; three files are expected all on
        // screen.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            CheckBox box = (CheckBox) list.getChildAt(i).findViewById(R.id.cb_select);
            assertTrue(box.isShown() && box.isChecked());
        }
    }

    @Test
    public void aFolderGetsADesktopShortcutButAFileIsRefused() throws Exception {
        new File(root, "Projects").mkdirs();
        write(new File(root, "notes.txt"), "n");
        open("Files", root, "FileFolderIcon");
        longTap("Projects");
        // The folder gets a shortcut and the file gets a toast. The scan then finds exactly one
        // stored item under root: a FileFolderIcon whose pkg is the folder's path.
        operation(R.id.tv_shortcut);
        longTap("notes.txt");
        operation(R.id.tv_shortcut);
        assertEquals("Please select a folder to create shortcut", ShadowToast.getTextOfLatestToast());
        int shortcuts = 0;
        for (AdItem item : AdItem.getAll()) {
            // String.valueOf turns a null pkg into "null", so items without a package are skipped
            // instead of throwing.
            if (String.valueOf(item.pkg).startsWith(root.getPath())) {
                assertEquals("FileFolderIcon", item.type);
                assertEquals(new File(root, "Projects").getPath(), item.pkg);
                shortcuts++;
            }
        }
        assertEquals(1, shortcuts);
    }

    @Test
    public void thisPcShowsTheNewAppsAndGamesAndATapOpensTheStore() throws Exception {
        File config = new File(root, "config.json");
        // One new app and two new games, so the sections should fill with 1 and 2 entries.
        write(config, "{\"AppNewApps\": {\"AppsCSApps\": [{\"name\": \"Chess\", \"pkg\": \"com.example.chess\"}]},"
                + " \"AppNewGames\": {\"AppsCSApps\": [{\"name\": \"Racer\", \"pkg\": \"r\"}, {\"name\": \"Golf\", \"pkg\": \"g\"}]}}");
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, config.getPath());
        open("This PC", new File("/sdcard"), "ThisPC");
        LinearLayout apps = (LinearLayout) browser.getView().findViewById(R.id.ll_new_apps);
        LinearLayout games = (LinearLayout) browser.getView().findViewById(R.id.ll_new_games);
        // Both sections fill in the background, so the test polls until the child counts reach 1
        // and 2.
        await(() -> apps.getChildCount() == 1 && games.getChildCount() == 2);
        assertEquals("Chess", ((TextView) apps.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        apps.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.chess", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMusicFileShowsItsAlbumArt() throws Exception {
        // The file is text, not audio, yet its row icon must become a BitmapDrawable 30 dp wide:
        // 30 px at density 1.0, 60 px at 2.0.
        write(new File(root, "song.mp3"), "no cover inside");
        open("Files", root, "FileFolderIcon");
        ImageView icon = (ImageView) row("song.mp3").findViewById(R.id.iv_icon);
        int size = Math.round(30 * main.getResources().getDisplayMetrics().density);
        await(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == size);
    }

    /** Opens the file manager as a desktop icon of that type does. */
    private void open(String name, File dir, String type) {
        // The AppAttributes carries the name and start path; the type picks which desktop icon is
        // imitated.
        main.onItemClickListener(new AppAttributes(name, dir.getPath(), null), type);
        frame();
        browser = (FileBrowserActivity) main.myFrag;
        // Empties the queue of started activities, so later getNextStartedActivity calls see only
        // what the test itself caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the desktop started before
        }
    }

    private void frame() {
        // Advances the paused main looper by 100 ms, so work posted with short delays also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the background tasks run and the main looper follow until done holds. */
    private void await(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds of 20 ms real sleep plus 100 ms looper time each: about 2 s of wall
        // time and 10 s of looper time. The final assert fails the test if the condition never
        // holds.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            frame();
        }
        assertTrue(done.call());
    }

    private int position(String name) {
        for (int i = 0; i < browser.adapter.getCount(); i++) {
            // Matches by name in the adapter's files; a missing name fails with an AssertionError.
            if (browser.adapter.files.get(i).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private View row(String name) {
        int position = position(name);
        // setSelection scrolls the row into view. Its child index is its adapter position minus
        // the first visible position, so 12 with 10 first visible is child 2.
        browser.explorerListView.setSelection(position);
        frame();
        return browser.explorerListView.getChildAt(position - browser.explorerListView.getFirstVisiblePosition());
    }

    private void tap(String name) {
        View row = row(name);
        // Passes the real row view and its position, with id 0, as a user tap would.
        browser.explorerListView.performItemClick(row, position(name), 0);
        frame();
    }

    private void longTap(String name) {
        View row = row(name);
        ListView list = browser.explorerListView;
        // Calls the long-click listener directly with the row and its position, which enters
        // selection mode.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position(name), 0);
        frame();
    }

    /** Menu, File operations, then the operation. */
    private void operation(int id) {
        browser.getView().findViewById(R.id.tv_menu).performClick();
        popupView(R.id.tv_file_operations).performClick();
        popupView(id).performClick();
        frame();
    }

    private void paste() {
        operation(R.id.tv_paste);
        // Paste asks for confirmation; clicking the positive button lets the copy or move start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private View popupView(int id) {
        // Popups belong to the application, so the most recent one is the menu just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void write(File file, String text) throws IOException {
        // Creates missing parent folders, so nested paths such as D/sub/b.txt can be written in
        // one call.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes());
        out.close();
    }

    private static String read(File file) throws IOException {
        // Decodes with the default charset that write used to encode.
        return new String(Files.readAllBytes(file.toPath()));
    }

    /**
     * Deletes children first, because File.delete does not remove a non-empty directory. listFiles
     * returns null for a plain file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
