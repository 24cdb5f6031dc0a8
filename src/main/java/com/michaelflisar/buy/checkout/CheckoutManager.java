/*
 * Keeps one process-wide in-app billing state built on the Checkout library. init configures
 * Billing with the public key, an inventory request for all purchases plus the given inapp SKU
 * codes, and one shared inventory callback. startActivityCheckout or startServiceCheckout then
 * opens a Checkout bound to that Activity or Service and loads the inventory. The callback
 * rebuilds mSkus and mPurchases and reports them through ICheckoutCallback, isSkuBought and
 * isInventoryLoaded read those lists, and buyItem runs purchases through the Activity checkout's
 * purchase flow. init must run before either start method, because both use mBilling,
 * mInventoryRequest and mInventoryCallback.
 */
package com.michaelflisar.buy.checkout;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Cache;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.RobotmediaDatabase;
import org.solovyev.android.checkout.RobotmediaInventory;
import org.solovyev.android.checkout.Sku;

public class CheckoutManager
{
    /**
     * Set by init; when it is true and Tools.t(context) also returns true, isSkuBought reports
     * true for every SKU.
     */
    private boolean mIsFullVersion = false;

    /**
     * Holder idiom: the JVM creates the single instance lazily, on the first getInstance call, and
     * class initialization makes that thread safe.
     */
    private static final class InstanceHolder
    {
        static final CheckoutManager instance = new CheckoutManager();
    }

    private Billing mBilling = null;
    private Inventory.Request mInventoryRequest = null;
    private Inventory.Callback mInventoryCallback = null;

    private Checkout mCheckout = null; // für Services
    private ActivityCheckout mCheckoutForActivity = null;
    private Inventory mInventory4Service = null;
    private Inventory mInventory4Activity = null;

    /**
     * Both lists stay null until the first inventory load finishes, and each load then replaces
     * them together with fresh lists, so null means not loaded yet (see isInventoryLoaded).
     */
    private List<Sku> mSkus = null;
    private List<Purchase> mPurchases = null;

    public static CheckoutManager getInstance()
    {
        return InstanceHolder.instance;
    }

    private CheckoutManager()
    {
    }

    public void buyItem(final String sku)
    {
        buyItemFromActivity(sku, null, null);
    }

    /**
     * Needs an Activity checkout: if none is open and an Activity is given, one is started here
     * with the callback, and if neither exists the call only logs and returns. The purchase itself
     * is issued asynchronously once billing is ready.
     */
    public void buyItemFromActivity(final String sku, Activity activity, ICheckoutCallback callback)
    {
        L2.b("%s - buyItem", "CHECKOUT");
        if (mCheckoutForActivity == null)
        {
            L2.b("%s - mCheckoutForActivity == NULL!", "CHECKOUT");
            if (activity == null)
            {
                L2.b("%s - buyItem nicht m\u00f6glich - keine Activity + kein mCheckoutForActivity!", "CHECKOUT");
                return;
            }
            else
            {
                startActivityCheckout(activity, callback);
                L2.b("%s - mCheckoutForActivity korrigiert: %s!", "CHECKOUT", mCheckoutForActivity == null ? "NOCH IMMER NULL" : "EXISTIERT nun");
            }
        }
        // whenReady defers until billing is connected, so the listener reads mSkus and mPurchases
        // as they are at that later time, from whatever inventory load has finished by then.
        mCheckoutForActivity.whenReady(new Checkout.Listener()
        {
            @Override
            public void onReady(BillingRequests requests)
            {
                L2.b("%s - buyItem onReady => skus: %d", "CHECKOUT", mSkus.size());
                // A purchase needs the matching Sku object from mSkus, not just its code, so
                // nothing is bought before an inventory load has filled the lists. E.g.
                // buyItem("pro") with mSkus holding "ad_free" and "pro" purchases only the second
                // entry.
                if (mPurchases != null)
                {
                    for (int i = 0; i < mSkus.size(); i++)
                    {
                        if (mSkus.get(i).id.code.equals(sku))
                            requests.purchase(mSkus.get(i), null, mCheckoutForActivity.getPurchaseFlow());
                    }
                }
            }

            @Override
            public void onReady(BillingRequests requests, String productId, boolean billingSupported)
            {
                L2.b("%s - buyItem onReady => skus: %d", "CHECKOUT", mSkus.size());
            }
        });
    }

    /**
     * Answers from the cached purchase list without querying billing, so the answer is false until
     * an inventory load has completed.
     */
    public boolean isSkuBought(String sku, Context context)
    {
        if (mIsFullVersion && Tools.t(context))
        {
            L2.b("%s - Dev has FullVersion", "CHECKOUT");
            return true;
        }

        if (mPurchases != null)
        {
            L2.b("%s - checkIfSkuIsBought => mPurchases: %d", "CHECKOUT", mPurchases.size());
            for (int i = 0; i < mPurchases.size(); i++)
            {
                // Only purchases in PURCHASED state are in this list (see onLoaded), compared by
                // their product code.
                if (mPurchases.get(i).sku.equals(sku))
                    return true;
            }
        }
        else
            L2.b("%s - checkIfSkuIsBought => mPurchases == NULL", "CHECKOUT");
        return false;
    }

    /**
     * Builds only the configuration and the shared callback and loads nothing yet. items are the
     * inapp product codes whose details are fetched.
     */
    public void init(boolean isFullVersion, final Application application, final ICheckoutCallback callback, final String publicKey, List<String> items)
    {
        mIsFullVersion = isFullVersion;
        // 1) configure billing
        mBilling = new Billing(application, new Billing.DefaultConfiguration()
        {
            @Override
            public String getPublicKey()
            {
                return publicKey;
            }

            // Gives Checkout an extra purchase source only if a Robotmedia billing database exists
            // on the device; null means no fallback.
            @Override
            public Inventory getFallbackInventory(Checkout checkout, Executor executor)
            {
                L2.b("%s - getFallbackInventory called!", "CHECKOUT");
                if (RobotmediaDatabase.exists(application))
                {
                    L2.b("%s - RobotmediaDatabase exists", "CHECKOUT");
                    return new RobotmediaInventory(checkout, executor);
                }
                else
                {
                    L2.b("%s - RobotmediaDatabase DOES NOT exist", "CHECKOUT");
                    return null;
                }
            }

            // Overridden only to return the default cache unchanged.
            @Override
            public Cache getCache()
            {
                return super.getCache();
            }
        });

        // 2) configure request
        Inventory.Request request = Inventory.Request.create();
        // Purchases are requested for every product, but SKU details only for the given items
        // under the inapp type.
        request.loadAllPurchases();
        request.loadSkus("inapp", items);
        mInventoryRequest = request;

        // 3) create inventory callback
        mInventoryCallback = new Inventory.Callback()
        {
            @Override
            public void onLoaded(Inventory.Products products)
            {
                // Each load rebuilds both lists from scratch, so a purchase missing from the
                // newest result also drops out of the cache.
                mPurchases = new ArrayList<>();
                mSkus = new ArrayList<>();

                final Inventory.Product inApp = products.get("inapp");
                // If inapp billing is unsupported, both lists stay empty but non-null, so
                // isInventoryLoaded still turns true and the callback receives empty lists.
                if (inApp.supported)
                {
                    for (int i = 0; i < inApp.getSkus().size(); i++)
                    {
                        Sku sku = inApp.getSkus().get(i);
                        List<Purchase> purchases = inApp.getPurchases();
                        L2.b("Sku: Name: %s - Purchases: %d", sku.id.code, purchases.size());
                        for (int j = 0; j < purchases.size(); j++)
                            L2.b("Purchase %s - State: %s", purchases.get(j).sku, purchases.get(j).state);

                        // Only a purchase in PURCHASED state counts. A SKU without one still goes
                        // into mSkus so that it can be bought.
                        Purchase purchase = inApp.getPurchaseInState(sku, Purchase.State.PURCHASED);
                        if (purchase != null)
                            mPurchases.add(purchase);
                        mSkus.add(sku);
                    }
                }

                L2.b("%s - Skus loaded: %d", "CHECKOUT", mSkus.size());
                // The callback passed to init gets every load result, whether the service
                // inventory or the activity inventory started the load.
                callback.onCheckoutStateChanged(new CheckoutStateChangedEvent(mSkus, mPurchases));
            }
        };
    }

    // ---------------------
    // Activity
    // ---------------------

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Logs every extra of the result intent, then forwards the result to the Activity
        // checkout, which is how the purchase flow listener below receives the outcome.
        L2.b("%s - onActivityResult: %d | %d | %s", "CHECKOUT", requestCode, resultCode, data);
        if (data != null && data.getExtras() != null)
        {
            Set<String> keys = data.getExtras().keySet();
            for (String key : keys)
            {
                Object value = data.getExtras().get(key);
                L2.a(String.format("CHECKOUT - %s %s (%s)",
                        key,
                        value == null ? "NULL" : value.toString(),
                        value == null ? "NULL" : value.getClass().getName()
                ));
            }
        }

        if (mCheckoutForActivity != null)
            mCheckoutForActivity.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds billing to this Activity and starts an inventory load whose results go to the init
     * callback. The callback given here only receives purchase results.
     */
    public void startActivityCheckout(Activity activity, final ICheckoutCallback callback)
    {
        // 1) create & start checkout
        mCheckoutForActivity = Checkout.forActivity(activity, mBilling);
        mCheckoutForActivity.start();

        // 2) create & start inventory
        mInventory4Activity = mCheckoutForActivity.makeInventory();
        mInventory4Activity.load(mInventoryRequest, mInventoryCallback);


        // 3) create list to react for purchase finish and update inventory => only necessary for activity
        mCheckoutForActivity.createPurchaseFlow(new RequestListener<Purchase>()
        {
            private void reloadInventory()
            {
                L2.b("%s - onPurchased", "CHECKOUT");
                mInventory4Activity.load(mInventoryRequest, mInventoryCallback);
            }

            @Override
            public void onError(int responseCode, Exception e)
            {
                L2.d("%s - onError: %s", "CHECKOUT", e);
                // response code 7: item already owned
                if (responseCode == 7)
                    reloadInventory();
                // Every error, including the already-owned case, reports an event with a null SKU
                // code.
                callback.onProductPurchased(new CheckoutProductPurchasedEvent(null));
            }

            @Override
            public void onSuccess(Purchase purchase)
            {
                L2.b("%s - onSuccess", "CHECKOUT");
                // The reload is asynchronous, so the cached lists may still be old when
                // onProductPurchased runs.
                reloadInventory();
                callback.onProductPurchased(new CheckoutProductPurchasedEvent(purchase.sku));
            }
        });
    }

    /**
     * Stopping drops the reference, so a later buyItem needs an Activity to start a new checkout.
     */
    public void stopActivityCheckout()
    {
        if (mCheckoutForActivity != null)
        {
            mCheckoutForActivity.stop();
            mCheckoutForActivity = null;
        }
    }

    // ---------------------
    // Service
    // ---------------------

    public void stopServiceCheckout()
    {
        if (mCheckout != null)
        {
            mCheckout.stop();
            mCheckout = null;
        }
    }

    /**
     * Service counterpart of startActivityCheckout, without a purchase flow: it only loads the
     * inventory into the shared lists.
     */
    public void startServiceCheckout(Service service)
    {
        // 1) create & start checkout
        mCheckout = Checkout.forService(service, mBilling);
        mCheckout.start();

        // 2) create & start inventory
        mInventory4Service = mCheckout.makeInventory();
        mInventory4Service.load(mInventoryRequest, mInventoryCallback);
    }

    /**
     * True once any inventory load has finished, even when inapp is unsupported and the lists are
     * empty.
     */
    public boolean isInventoryLoaded()
    {
        return mPurchases != null;
    }

    // ---------------------
    // the short names the app's callers use for the members above
    // ---------------------

    public static CheckoutManager l()
    {
        // Like every short-named method below, this only delegates to its long-named counterpart
        // with the same arguments.
        return getInstance();
    }

    public void i(String sku)
    {
        buyItem(sku);
    }

    public boolean k(String sku, Context context)
    {
        return isSkuBought(sku, context);
    }

    public void n(int requestCode, int resultCode, Intent data)
    {
        onActivityResult(requestCode, resultCode, data);
    }

    public void o(Activity activity, ICheckoutCallback callback)
    {
        startActivityCheckout(activity, callback);
    }

    public void p()
    {
        stopActivityCheckout();
    }

    public void q()
    {
        stopServiceCheckout();
    }

    public void r(Service service)
    {
        startServiceCheckout(service);
    }

    public boolean s()
    {
        return isInventoryLoaded();
    }
}
