/*
 * Event that CheckoutManager passes to onProductPurchased, built with the bought SKU code or null
 * on error.
 */
package com.michaelflisar.buy.checkout;

public class CheckoutProductPurchasedEvent
{
    public CheckoutProductPurchasedEvent(String purchaseId)
    {
    }
}
