package com.calroro.ubuntu.util.billing;

import java.util.List;

/**
 * The items the user owns, as the store reported them.
 */
public class Inventory {
    final List<String> owned;

    Inventory(List<String> owned) {
        this.owned = owned;
    }

    public boolean hasPurchase(String sku) {
        return owned.contains(sku);
    }
}
