/*
 * Shows a focusable popup under the long-pressed start menu row. The popup reuses the app popup
 * layout with a single entry, whose text and HideAppClickListener act on the app at that position
 * in MainActivity.appList. When the popup is dismissed, PopupDismissSetFlagsListener is called.
 */
package com.calroro.ubuntu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calroro.ubuntu.models.AppInfo;
import com.sublime.launcher.ubuntu.R;

/**
 * A long press on a start menu app offers to hide it, or to show it again when it is hidden.
 */
class StartMenuLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainActivity mainActivity;

    StartMenuLongClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppInfo app = this.mainActivity.appList.get(position);
        View popupView = LayoutInflater.from(this.mainActivity).inflate(R.layout.app_popup, null);
        PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView entry = (TextView) popupView.findViewById(R.id.tv_open);
        // The entry's label follows the app's current state: a hidden app offers to show it, and a
        // visible one offers to hide it.
        entry.setText(app.isHidden ? R.string.show_app : R.string.hide_app);
        entry.setOnClickListener(new HideAppClickListener(this.mainActivity, app, popupWindow));
        // The layout's second entry has no use here, so it is removed from the layout instead of
        // being left blank.
        popupView.findViewById(R.id.tv_change).setVisibility(View.GONE);
        popupWindow.setOnDismissListener(new PopupDismissSetFlagsListener(this.mainActivity));
        popupWindow.showAsDropDown(view);
        // Returning true consumes the long press, so the list does not also treat it as a tap that
        // launches the app.
        return true;
    }
}
