/*
 * Builds the activity's billing helper and starts its in-app billing setup, handing the result to
 * a BillingSetupListener.
 */
package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.util.billing.BillingHelper;

class BillingSetupRunnable implements Runnable {
    final MainActivityInitTask outer;

    BillingSetupRunnable(MainActivityInitTask task) {
        this.outer = task;
    }

    @Override
    public void run() {
        String leKey1 = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // The helper is stored on the activity before setup starts, so the setup listener can
        // reach it through this runnable's task.
        outer.activity.mHelper = new BillingHelper( this.outer.activity,leKey1  );

        // Set up in-app billing
        outer.activity.mHelper.startSetup(new BillingSetupListener(this));
    }
}
