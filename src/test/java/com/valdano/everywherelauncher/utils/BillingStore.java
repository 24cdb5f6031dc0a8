/*
 * Answers the program's in-app billing calls from memory. bind registers a new instance with
 * Robolectric as the service behind the Play store's billing bind intent. getSkuDetails describes
 * every requested product at one fixed price, and getPurchases lists the pro product while owned
 * is true, each purchase JSON signed with this instance's RSA key. The remaining calls answer 0 or
 * null. A test can flip owned between calls to change what the next purchase query returns.
 */
package com.valdano.everywherelauncher.utils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The host's part for the tests: the Play store's billing service. It owns the pro product while
 * owned is set, and signs what it reports with its key; billing verifies that only when a test's
 * own call gives it publicKey.
 */
public class BillingStore extends IInAppBillingService.Stub {
    /**
     * Private half of the pair made in bind; only signatures made with it verify against this
     * instance's publicKey.
     */
    private final PrivateKey key;
    /**
     * Read once at construction; it is the only product getPurchases ever lists.
     */
    private final String sku = SetupImpl.INSTANCE.proSku();
    /**
     * Base64 of the public key's standard encoding (X.509 for an RSA key).
     */
    public final String publicKey;
    /**
     * Read on each getPurchases call, so a change affects the next query only, not results already
     * returned.
     */
    public boolean owned = true;

    private BillingStore(KeyPair keys) {
        key = keys.getPrivate();
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** a new store, bound as the host's billing service */
    public static BillingStore bind(Application app) throws Exception {
        // A new key pair per bind, so two stores never verify each other's signatures.
        BillingStore store = new BillingStore(KeyPairGenerator.getInstance("RSA").generateKeyPair());
        // Robolectric returns store as the binder for a bindService whose intent matches this
        // action and package.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), store);
        return store;
    }

    /**
     * Response code 0 is the billing API's OK result; every Bundle this class builds starts from
     * it.
     */
    private Bundle ok() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return 0;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle bundle = ok();
        ArrayList<String> details = new ArrayList<>();
        // One JSON entry per requested id, in request order, echoing the queried type.
        for (String id : skusBundle.getStringArrayList("ITEM_ID_LIST"))
            details.add("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"price\":\"1.00 EUR\",\"price_amount_micros\":1000000,\"price_currency_code\":\"EUR\",\"title\":\"Pro\",\"description\":\"Pro\"}");
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        ArrayList<String> skus = new ArrayList<>();
        // Only "inapp" queries list the product; any other type, such as subscriptions, gets empty
        // lists. The three lists stay parallel: index i of each describes the same purchase.
        if (owned && type.equals("inapp")) {
            String json = "{\"orderId\":\"1\",\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku
                    + "\",\"purchaseTime\":1,\"purchaseState\":0,\"developerPayload\":\"\",\"purchaseToken\":\"t\"}";
            data.add(json);
            // The signature covers this exact JSON text, so a verifier must check the same string,
            // unchanged.
            signatures.add(sign(json));
            skus.add(sku);
        }
        Bundle bundle = ok();
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    private String sign(String json) {
        try {
            // Must match the algorithm the verifier uses with publicKey, or every purchase fails
            // verification.
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(json.getBytes());
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return null;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return 0;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return null;
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return null;
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return null;
    }
}
