package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.util.billing.BillingHelper;

class BillingSetupRunnable implements Runnable {
    final MainActivityInitTask task;

    BillingSetupRunnable(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        String leKey1 = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // The helper is stored on the activity before setup starts.
        task.activity.mHelper = new BillingHelper( this.task.activity,leKey1  );

        // Set up in-app billing
        task.activity.mHelper.startSetup(new BillingSetupListener(this));
    }
}
