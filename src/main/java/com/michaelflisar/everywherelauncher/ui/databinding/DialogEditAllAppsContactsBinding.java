/*
 * Keeps direct references to a spinner and a text view of an inflated layout so callers reach them
 * without lookups; a subclass supplies the views through the constructor.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogEditAllAppsContactsBinding extends ViewDataBinding {

    public final TextView text;
    public final Spinner spContent;

    protected DialogEditAllAppsContactsBinding(Object bindingComponent, View view, int localFieldCount, Spinner spinner, TextView tvContent, TextView text, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        // Fields are set by position: the Spinner argument becomes spContent and the TextView
        // argument named text becomes the text field.
        this.spContent = spinner;
        this.text = text;
    }
}
