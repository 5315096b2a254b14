/*
 * Carries the billing-supported flag read when setup was started, and turns it into an OK or
 * billing-unavailable result for the listener when run on the main looper.
 */
package com.calroro.ubuntu.util.billing;

/**
 * Tells the setup listener, on the main looper, whether billing is available.
 */
class SetupFinishedRunnable implements Runnable {
    final BillingHelper helper;
    final BillingHelper.OnIabSetupFinishedListener listener;
    final boolean supported;

    SetupFinishedRunnable(BillingHelper helper, BillingHelper.OnIabSetupFinishedListener listener, boolean supported) {
        this.helper = helper;
        this.listener = listener;
        this.supported = supported;
    }

    @Override
    public void run() {
        // A disposed helper stays silent, so its listener is skipped rather than told that setup
        // finished.
        if (helper.disposed) {
            return;
        }
        listener.onIabSetupFinished(supported ? new BillingResult(BillingResult.OK, "Setup successful.")
                : new BillingResult(BillingResult.BILLING_UNAVAILABLE, "Billing unavailable."));
    }
}
