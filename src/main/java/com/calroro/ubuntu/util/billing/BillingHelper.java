package com.calroro.ubuntu.util.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStore;

/**
 * In-app billing: sets up the store, queries what the user owns and runs the purchase flow. Every
 * answer reaches its listener on the main looper, whichever thread asked.
 */
public class BillingHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onIabPurchaseFinished(BillingResult result, String sku);
    }

    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    boolean asyncInProgress;
    boolean disposed;
    int purchaseRequestCode;
    String purchaseSku;
    OnPurchaseFinishedListener purchaseListener;

    /**
     * The key would check the signatures of the store's answers; the stand-in store signs
     * nothing, so no answer is taken on trust: a purchase counts only when the store owns it.
     */
    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        handler.post(new SetupFinishedRunnable(this, listener, InAppBillingStore.isBillingSupported()));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws BillingException {
        if (asyncInProgress) {
            throw new BillingException("Can't query the inventory: another async operation is in progress.");
        }
        asyncInProgress = true;
        handler.post(new InventoryQueryRunnable(this, listener));
    }

    /**
     * Opens the store's purchase screen; its answer comes back through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        purchaseSku = sku;
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        int resultCode = InAppBillingStore.buy(sku) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        handler.post(new PurchaseResultRunnable(this, requestCode, resultCode));
    }

    /**
     * Ends the pending purchase with the request code; false for any other result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (resultCode == Activity.RESULT_OK && InAppBillingStore.getPurchases().contains(purchaseSku)) {
            listener.onIabPurchaseFinished(new BillingResult(BillingResult.OK, "Purchase successful."), purchaseSku);
        } else {
            int response = resultCode == Activity.RESULT_CANCELED ? BillingResult.USER_CANCELED : BillingResult.ERROR;
            listener.onIabPurchaseFinished(new BillingResult(response, "Purchase of " + purchaseSku + " not completed."), purchaseSku);
        }
        return true;
    }

    /**
     * After this no listener hears from the helper again.
     */
    public void dispose() {
        disposed = true;
        purchaseListener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
