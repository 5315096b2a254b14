/*
 * A Fragment that lists a folder's entries and runs the file manager's popups and dialogs around
 * that list. onCreateView reads the name and path arguments, wires the list to a FileListAdapter
 * and its click listeners, and lists the start folder. listContents sets currentDir and refills
 * adapter.files from disk. Selection state lives partly on the adapter (isSelectable, selectAll
 * and each item's flag) and partly here (file, fileListEntry, selectedFileEnteries, cutCopyFlag
 * and isCut). The separate listener classes read and change these package-visible fields. When the
 * name is "This PC" and the device is online, Remote Config fetches fill the new games and new
 * apps rows.
 */
package com.calroro.ubuntu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calroro.ubuntu.adapters.FileListAdapter;
import com.calroro.ubuntu.callbacks.ResultCallback;
import com.calroro.ubuntu.model.AppTheme;
import com.calroro.ubuntu.model.CSAppsResponse;
import com.calroro.ubuntu.models.FileItem;
import com.calroro.ubuntu.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.sublime.launcher.ubuntu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The file manager shown in MainActivity's fragment_layout: lists a folder ("path" argument) under
 * its "name", opens folders and pictures, and runs the file operations of its popups. This PC also
 * shows the new apps and new games lists.
 */
public class FileBrowserActivity extends Fragment {
    FileListAdapter adapter;
    /**
     * Callbacks shared by the operation listeners. ClipboardClickListener runs callback inside the
     * bin and callbackMove everywhere else; callbackPaste is the third, for paste.
     */
    final ResultCallback<Void> callback = new DeleteOperationCallback(this);
    final ResultCallback<Void> callbackMove = new ExplorerLoadCallback(this);
    final ResultCallback<Void> callbackPaste = new PasteOperationCallback(this);
    public File currentDir;
    /**
     * Set by copy or cut, and cleared by delete and by paste; paste only acts while it is true.
     */
    boolean cutCopyFlag;
    ListView explorerListView;
    File file;
    FileItem fileListEntry;
    /**
     * Kept from the last copy or cut, and turned into the paste mode, 1 or 0, when paste runs.
     */
    boolean isCut;
    boolean isPicker;
    ActionMode mCurrentActionMode;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    Context mcontext;
    /**
     * The bin folder, compared with currentDir to choose between removing files for good and
     * moving them to the bin.
     */
    final File RecycleBin = AppUtils.getRecyceBin();
    /**
     * Replaced by getSelectedFiles on each operation; paste removes its first element as the
     * source.
     */
    ArrayList<FileItem> selectedFileEnteries = new ArrayList<>();
    SharedPreferences sharedPreferences;
    LinearLayout thisPcLayout;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_browser_layout, container, false);
        // The hosting activity serves as context for dialogs, toasts, popups and the ad view.
        mcontext = getActivity();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
        // The arguments must hold name and path, as MainActivity.fragmentTransaction sets them.
        String name = getArguments().getString("name");
        ((TextView) view.findViewById(R.id.tv_title)).setText(name);
        view.findViewById(R.id.tv_menu).setOnClickListener(new FileMenuClickListener(this));
        thisPcLayout = (LinearLayout) view.findViewById(R.id.thisPcLayout);
        explorerListView = (ListView) view.findViewById(R.id.lv_files);
        adapter = new FileListAdapter(getActivity());
        explorerListView.setAdapter(adapter);
        explorerListView.setOnItemClickListener(new ExplorerItemClickListener(this));
        explorerListView.setOnItemLongClickListener(new ExplorerItemLongClickListener(this));

        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.adContainer);
        // No banner once ads are removed or turned off.
        if (!MainActivity.isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
            mAdView = new AdView(mcontext);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.admob_banner));
            adContainer.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
            // The listener receives the container it is to act on.
            mAdView.setAdListener(new AdContainerListener(this, adContainer));
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // This PC also lists the new games and, once that fetch is started, the new apps.
        if ("This PC".equals(name)) {
            // Defaults from remote_config_defaults let lookups return values before any fetch has
            // finished.
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
            // Offline, no fetch is made and both rows stay as inflated.
            if (AppUtils.isOnline(mcontext, false)) {
                fetchResponse("AppNewGames");
                // The new apps fetch is posted to the layout's queue, so it starts after this
                // method returns and after the games fetch was issued.
                thisPcLayout.post(new FetchAppNewAppsTask(this));
            }
        }
        // Listed last, once the adapter is attached. A path that is not a readable folder just
        // gives an empty list.
        listContents(new File(getArguments().getString("path")));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    void fetchResponse(String key) {
        // In developer mode the cache expiry is 0, so every call fetches fresh values; otherwise
        // values up to 3600 seconds, one hour, old are reused.
        long cacheExpiration = mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 3600;
        // Bound to the activity, so the listener is dropped when the activity stops; it receives
        // the key whose list it should read.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(getActivity(), new RemoteConfigCompleteListener(this, key));
    }

    /**
     * Shows the apps of a fetched list (new apps when isApps, else new games); a tap opens the
     * app's store page. A list that doesn't parse leaves the row empty.
     */
    void parseResponse(String response, boolean isApps) {
        // Clearing first keeps a repeated fetch from doubling the row.
        LinearLayout row = (LinearLayout) thisPcLayout.findViewById(isApps ? R.id.ll_new_apps : R.id.ll_new_games);
        row.removeAllViews();
        try {
            // Items are added one at a time, so a failure partway through keeps the items already
            // added.
            for (AppTheme app : new Gson().fromJson(response, CSAppsResponse.class).AppsCSApps) {
                View item = LayoutInflater.from(mcontext).inflate(R.layout.file_list_item, row, false);
                // Picasso loads the picture off the main thread and shows file_icon until it
                // arrives.
                Picasso.with(mcontext).load(app.image).placeholder(R.drawable.file_icon).into((ImageView) item.findViewById(R.id.iv_icon));
                ((TextView) item.findViewById(R.id.tv_name)).setText(app.name);
                item.setOnClickListener(new NewAppClickListener(this, app.pkg));
                row.addView(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void listContents(File dir) {
        // currentDir is set before listing, even when listing fails, so Back and the bin check see
        // the folder that was asked for.
        currentDir = dir;
        adapter.files.clear();
        // listFiles returns null for a non-folder or for one that cannot be read; the list then
        // shows empty.
        File[] files = dir.listFiles();
        if (files != null) {
            // File's natural order compares path strings case-sensitively on Android, so "Zeta"
            // sorts before "alpha".
            Arrays.sort(files);
            for (File entry : files) {
                adapter.files.add(new FileItem(entry.getPath()));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A tap: in selection mode it selects or clears the entry; otherwise a folder opens and a
     * picture opens in the image viewer.
     */
    void select(File entry) {
        // In selection mode every item whose path equals entry is flipped, but protected entries
        // can never be ticked.
        if (adapter.isSelectable) {
            for (FileItem item : adapter.files) {
                if (item.getPath().equals(entry) && !AppUtils.isProtected(entry)) {
                    item.setIsSelected(!item.isSelected());
                    // A cleared tick leaves nothing for the operations to act on.
                    fileListEntry = item.isSelected() ? item : null;
                    file = item.isSelected() ? entry : null;
                }
            }
            // Refreshes once after the loop, whatever was flipped.
            adapter.notifyDataSetChanged();
        } else if (entry.isDirectory()) {
            listContents(entry);
        } else if (AppUtils.isPicture(entry)) {
            startActivity(new Intent(mcontext, ImageViewerActivity.class).putExtra("image_path", entry.getAbsolutePath()));
        }
    }

    void getSelectedFiles() {
        // A new list is built rather than the old one cleared, in list order of the ticked rows.
        selectedFileEnteries = new ArrayList<>();
        for (FileItem item : adapter.files) {
            if (item.isSelected()) {
                selectedFileEnteries.add(item);
            }
        }
    }

    void hideSoftKeyboard() {
        AppUtils.hideKeyboard(getActivity());
    }

    /**
     * The popup of the menu button: new folder and file operations.
     */
    void menuPopup(View anchor) {
        // Both popups go through popup(), so each one reapplies MainActivity's flags after it
        // closes.
        PopupWindow pw = popup(R.layout.file_menu_popup, anchor);
        View content = pw.getContentView();
        content.findViewById(R.id.tv_new_folder).setOnClickListener(new ConfirmCreateFolderListener(this, pw));
        content.findViewById(R.id.tv_file_operations).setOnClickListener(new FileOperationsClickListener(this, anchor, pw));
    }

    void fileOperationsPopup(View anchor) {
        PopupWindow pw = popup(R.layout.file_operations_popup, anchor);
        View content = pw.getContentView();
        ClipboardClickListener clipboard = new ClipboardClickListener(this, pw);
        // One listener serves all four entries and tells them apart by view id.
        for (int id : new int[]{R.id.tv_copy, R.id.tv_cut, R.id.tv_paste, R.id.tv_delete}) {
            content.findViewById(id).setOnClickListener(clipboard);
        }
        TextView selectAll = (TextView) content.findViewById(R.id.tv_select_all);
        // The label follows adapter.selectAll each time the popup opens.
        selectAll.setText(adapter.selectAll ? R.string.unselect_all : R.string.select_all);
        selectAll.setOnClickListener(new SelectAllClickListener(this, selectAll, pw));
        content.findViewById(R.id.tv_zip).setOnClickListener(new ZipFileClickListener(this, pw));
        content.findViewById(R.id.tv_unzip).setOnClickListener(new UnzipClickListener(this, pw));
        content.findViewById(R.id.tv_share).setOnClickListener(new ShareFileClickListener(this, pw));
        content.findViewById(R.id.tv_shortcut).setOnClickListener(new CreateShortcutClickListener(this, pw));
    }

    private PopupWindow popup(int layout, View anchor) {
        PopupWindow pw = new PopupWindow(LayoutInflater.from(mcontext).inflate(layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.popup_background)));
        // Every popup shown here gets this dismiss listener.
        pw.setOnDismissListener(new FileManagerHost(this));
        pw.showAsDropDown(anchor);
        return pw;
    }

    /**
     * The new folder dialog; its OK button keeps it open until a folder is made.
     */
    void confirmCreateFolder() {
        EditText folderName = new EditText(mcontext);
        folderName.setHint(R.string.new_folder);
        // OK gets a null listener here and a real one after show.
        AlertDialog dialog = new AlertDialog.Builder(mcontext, R.style.AlertDialogCustom).setTitle(R.string.new_folder)
                .setView(folderName).setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, new NoOpClickListener(this)).create();
        dialog.setOnDismissListener(new DialogDismissSetFlagsListener(this));
        dialog.show();
        // getButton returns null until the dialog is shown, so the listener is set after show. A
        // listener set this way replaces the builder's auto-dismiss, so CreateFolderClickListener
        // decides when the dialog closes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CreateFolderClickListener(this, folderName, dialog));
    }

    void grantSDCARDPermissionDialog(String sdCardName) {
        AlertDialog dialog = new AlertDialog.Builder(mcontext, R.style.AlertDialogCustom).setTitle(R.string.sd_card_access)
                .setMessage(getString(R.string.grant_sd_card_access, sdCardName))
                .setPositiveButton(R.string.grant, new SdCardPermissionCancelListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(this)).create();
        dialog.setOnDismissListener(new FileDialogDismissListener(this));
        dialog.show();
    }

    /**
     * Asks before pasting the copied or cut entries here; the first is the paste source already.
     */
    void confirmPaste() {
        AlertDialog dialog = new AlertDialog.Builder(mcontext, R.style.AlertDialogCustom).setTitle(R.string.confirmation)
                .setMessage(R.string.paste_here).setPositiveButton(android.R.string.ok, new PasteConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new DialogDismissListener2(this)).create();
        dialog.setOnDismissListener(new FlagsDismissListener(this));
        dialog.show();
    }
}
