/*
 * On each broadcast, asks the activity's billing helper for a fresh inventory, with the activity's
 * own inventory listener receiving the answer.
 */
package com.calroro.ubuntu.util.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calroro.ubuntu.activity.MainActivity;

/**
 * When the store says the purchases changed, queries the inventory again.
 */
public class PurchaseBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public PurchaseBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            activity.mHelper.queryInventoryAsync(activity.mGotInventoryListener);
        } catch (BillingHelper.BillingException e) {
            activity.complain("Error querying inventory. Another async operation in progress.");
        }
    }
}
