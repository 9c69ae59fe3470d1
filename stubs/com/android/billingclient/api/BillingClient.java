// Stand-in for the Play Billing Library's BillingClient. The store has no products and no
// purchases: queries answer with nothing (ITEM_UNAVAILABLE for product details) and a purchase flow
// answers unpaid (USER_CANCELED). Only a test's own call to addProduct/addPurchase fills it; a flow
// for a product then answers with the purchases added for it. Listeners are called at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import t2.f_2;
import t2.i_2;

public final class BillingClient {
    private static final ArrayList<i_2> products = new ArrayList<>();
    private static final ArrayList<Purchase> purchases = new ArrayList<>();

    private final BiConsumer<f_2, List> purchasesUpdatedListener;

    public BillingClient(Context context, BiConsumer<f_2, List> purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Test hook: puts a one-time product in the store. */
    public static void addProduct(String productId, String title, String description, String price) {
        products.add(new i_2(productId, title, description, price));
    }

    /** Test hook: records a purchase (state 1 purchased, 2 pending) of a product, not yet acknowledged. */
    public static void addPurchase(String productId, int purchaseState) {
        purchases.add(new Purchase(productId, purchaseState));
    }

    /** Test hook: empties the store. */
    public static void clear() {
        products.clear();
        purchases.clear();
    }

    public void startConnection(Consumer<f_2> setupFinishedListener) {
        setupFinishedListener.accept(new f_2(0));
    }

    public void queryProductDetailsAsync(String productId, BiConsumer<f_2, ArrayList> listener) {
        ArrayList<i_2> found = new ArrayList<>();
        for (i_2 product : products) {
            if (product.c.equals(productId)) {
                found.add(product);
            }
        }
        listener.accept(new f_2(found.isEmpty() ? 4 : 0), found);
    }

    /** launchBillingFlow. */
    public f_2 b(Activity activity, t2.e_2 params) {
        String productId = ((t2.c_2) params.productDetailsParamsList.get(0)).productDetails.c;
        ArrayList<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productId)) {
                bought.add(purchase);
            }
        }
        purchasesUpdatedListener.accept(new f_2(bought.isEmpty() ? 1 : 0), bought.isEmpty() ? null : bought);
        return new f_2(0);
    }

    public void queryPurchasesAsync(BiConsumer<f_2, List> listener) {
        listener.accept(new f_2(0), new ArrayList<>(purchases));
    }

    public void acknowledgePurchase(String purchaseToken, Consumer<f_2> listener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        listener.accept(new f_2(0));
    }
}
