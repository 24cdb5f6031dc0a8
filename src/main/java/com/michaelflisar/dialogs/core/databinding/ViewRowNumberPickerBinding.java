/*
 * Abstract binding for a row with a TextView, numberText, and two nested bindings, addButton and
 * subtractButton, that come from included layouts. The constructor stores all three and links each
 * nested binding to this one.
 */
package com.michaelflisar.dialogs.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRowNumberPickerBinding extends ViewDataBinding {
    public final TextView numberText;
    public final ViewButtonAddBinding addButton;
    public final ViewButtonSubtractBinding subtractButton;

    protected ViewRowNumberPickerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView numberText
        , ViewButtonAddBinding addButton
        , ViewButtonSubtractBinding subtractButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberText = numberText;
        this.addButton = addButton;
        // setContainedBinding makes this binding the container of addButton, so rebind requests
        // from the nested binding go through this one; the same is done for subtractButton.
        setContainedBinding(this.addButton);
        this.subtractButton = subtractButton;
        setContainedBinding(this.subtractButton);
    }
}
