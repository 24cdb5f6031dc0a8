/*
 * Abstract binding for a layout with one referenced TextView, addText. The constructor passes the
 * component, root and local field count to ViewDataBinding and keeps the view in a final field.
 */
package com.michaelflisar.dialogs.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewButtonAddBinding extends ViewDataBinding {

    public final TextView addText;

    protected ViewButtonAddBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView addText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addText = addText;
    }

}
