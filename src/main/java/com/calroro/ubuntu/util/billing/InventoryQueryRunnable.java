package com.calroro.ubuntu.util.billing;

import com.android.vending.billing.InAppBillingStore;

/**
 * Reads what the store says the user owns and hands it to the listener; the helper may then
 * start another async operation.
 */
class InventoryQueryRunnable implements Runnable {
    final BillingHelper helper;
    final BillingHelper.QueryInventoryFinishedListener listener;

    InventoryQueryRunnable(BillingHelper helper, BillingHelper.QueryInventoryFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void run() {
        helper.asyncInProgress = false;
        if (helper.disposed) {
            return;
        }
        listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refreshed."),
                new Inventory(InAppBillingStore.getPurchases()));
    }
}
