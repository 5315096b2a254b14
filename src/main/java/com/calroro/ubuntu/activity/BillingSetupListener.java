/*
 * Receives the result of in-app billing setup for the main activity. On failure it reports the
 * result to the user. On success, while the activity still has its helper, it registers a receiver
 * for purchase-update broadcasts and starts an asynchronous inventory query whose results go to
 * the activity's inventory listener.
 */
package com.calroro.ubuntu.activity;

import android.content.IntentFilter;
import android.util.Log;

import com.calroro.ubuntu.util.billing.BillingHelper;
import com.calroro.ubuntu.util.billing.BillingResult;
import com.calroro.ubuntu.util.billing.PurchaseBroadcastReceiver;

class BillingSetupListener implements BillingHelper.OnIabSetupFinishedListener {
    final BillingSetupRunnable runnable;

    BillingSetupListener(BillingSetupRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onIabSetupFinished(BillingResult result) {
        Log.d("InAppPurchase", "Setup finished.");
        if (!result.isSuccess()) {
            this.runnable.outer.activity.complain("Problem setting up in-app billing: " + result);
        } else if (this.runnable.outer.activity.mHelper != null) {
            this.runnable.outer.activity.mBroadcastReceiver = new PurchaseBroadcastReceiver(this.runnable.outer.activity);
            this.runnable.outer.activity.registerReceiver(this.runnable.outer.activity.mBroadcastReceiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
            Log.d("InAppPurchase", "Setup successful. Querying inventory.");
            try {
                this.runnable.outer.activity.mHelper.queryInventoryAsync(this.runnable.outer.activity.mGotInventoryListener);
            } catch (BillingHelper.BillingException e) {
                this.runnable.outer.activity.complain("Error querying inventory. Another async operation in progress.");
            }
        }
    }
}
