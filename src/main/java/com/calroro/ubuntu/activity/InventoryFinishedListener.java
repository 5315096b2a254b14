/*
 * Receives the store's inventory query for MainActivity and sets the static isAdRemoved flag from
 * it; a failed query is only logged through complain.
 */
package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.util.billing.BillingHelper;
import com.calroro.ubuntu.util.billing.BillingResult;
import com.calroro.ubuntu.util.billing.Inventory;

/**
 * Takes the store's inventory: ads are removed exactly when the user owns "no_ads".
 */
class InventoryFinishedListener implements BillingHelper.QueryInventoryFinishedListener {
    final MainActivity mainActivity;

    InventoryFinishedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        // A failed query leaves isAdRemoved as it was.
        if (!result.isSuccess()) {
            this.mainActivity.complain("Failed to query inventory: " + result);
            return;
        }
        // Written straight into the static field, so screens opened later read the new value,
        // while a banner already showing stays.
        MainActivity.isAdRemoved = inventory.hasPurchase("no_ads");
    }
}
