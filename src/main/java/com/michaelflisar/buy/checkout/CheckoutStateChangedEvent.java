/*
 * Event that CheckoutManager passes to onCheckoutStateChanged after each inventory load, built
 * from the loaded SKU list and purchase list.
 */
package com.michaelflisar.buy.checkout;

import java.util.List;

import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

public class CheckoutStateChangedEvent
{
    public CheckoutStateChangedEvent(List<Sku> skus, List<Purchase> purchases)
    {
    }
}
