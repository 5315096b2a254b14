package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Play billing service (no store is reached): billing is available, nothing is
 * owned, and a purchase never completes since no payment can be made here. Only a test's own
 * call to setOwned marks an item owned; reset forgets every item.
 */
public class InAppBillingStore {
    private static final List<String> owned = new ArrayList<String>();

    public static boolean isBillingSupported() {
        return true;
    }

    public static synchronized List<String> getPurchases() {
        return new ArrayList<String>(owned);
    }

    /**
     * The purchase screen: nothing can be paid, so the user always leaves it unpaid.
     */
    public static boolean buy(String sku) {
        return false;
    }

    public static synchronized void setOwned(String sku) {
        if (!owned.contains(sku)) {
            owned.add(sku);
        }
    }

    public static synchronized void reset() {
        owned.clear();
    }
}
