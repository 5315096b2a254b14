package com.calroro.ubuntu.util.billing;

/**
 * Hands the purchase screen's answer to the helper as an activity result would.
 */
class PurchaseResultRunnable implements Runnable {
    final BillingHelper helper;
    final int requestCode;
    final int resultCode;

    PurchaseResultRunnable(BillingHelper helper, int requestCode, int resultCode) {
        this.helper = helper;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        helper.handleActivityResult(requestCode, resultCode, null);
    }
}
