/*
 * Receives CheckoutManager's inventory load results and the outcomes of purchase flows.
 */
package com.michaelflisar.buy.checkout;

public interface ICheckoutCallback
{
    void onCheckoutStateChanged(CheckoutStateChangedEvent event);
    void onProductPurchased(CheckoutProductPurchasedEvent event);
}
