/*
 * Shows a purchase offer for a given sku. Yes hands that sku to MainActivity's billing helper, and
 * the helper reports back through onIabPurchaseFinished. Only a successful purchase of "no_ads"
 * changes state: it sets MainActivity.isAdRemoved and stores that the offer shouldn't show again.
 */
package com.calroro.ubuntu.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.calroro.ubuntu.activity.MainActivity;
import com.calroro.ubuntu.util.billing.BillingHelper;
import com.calroro.ubuntu.util.billing.BillingResult;
import com.sublime.launcher.ubuntu.R;

/**
 * Offers an in-app purchase: yes starts the store's purchase flow, no closes the offer. Only a
 * successful purchase unlocks anything.
 */
public class RemoveAdsDialog implements DialogInterface.OnClickListener, BillingHelper.OnPurchaseFinishedListener {
    /**
     * The request code passed to launchPurchaseFlow.
     */
    static final int PURCHASE_REQUEST = 10001;

    final MainActivity activity;
    final String title;
    final String message;
    final String sku;
    /**
     * Supplied by the caller; it is used to save the showRemoveAdDialog flag once "no_ads" is
     * bought.
     */
    final SharedPreferences.Editor editor;

    public RemoveAdsDialog(MainActivity activity, String title, String message, String sku, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.sku = sku;
        this.editor = editor;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, this)
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This listener is set only on the Yes button (No has none), so which is not checked here.
        // This object is passed as the finish listener, so the result comes back to
        // onIabPurchaseFinished.
        activity.mHelper.launchPurchaseFlow(activity, sku, PURCHASE_REQUEST, this);
    }

    @Override
    public void onIabPurchaseFinished(BillingResult result, String sku) {
        // A failed or cancelled purchase goes to activity.complain with the result text and
        // changes nothing.
        if (!result.isSuccess()) {
            activity.complain("Error purchasing: " + result);
            return;
        }
        // The check uses the sku the helper reports, not this dialog's field; a successful
        // purchase of any other sku does nothing here.
        if ("no_ads".equals(sku)) {
            MainActivity.isAdRemoved = true;
            // Bought: the offer is not shown again.
            editor.putBoolean("showRemoveAdDialog", false).apply();
        }
    }
}
