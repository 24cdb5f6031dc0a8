/*
 * Abstract binding for a layout with one referenced TextView, subtractText. The constructor hands
 * the component, root and local field count to ViewDataBinding and stores the view in a final
 * field.
 */
package com.michaelflisar.dialogs.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewButtonSubtractBinding extends ViewDataBinding {

    public final TextView subtractText;

    protected ViewButtonSubtractBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView subtractText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtractText = subtractText;
    }

}
