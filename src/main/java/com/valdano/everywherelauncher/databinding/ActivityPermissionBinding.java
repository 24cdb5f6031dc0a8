/*
 * Abstract binding holding a layout's cancel and OK buttons, toolbar and info text as non-null
 * finals assigned once in the constructor.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPermissionBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView infoText;

    /**
     * Parameter order is cancel, ok, toolbar, info; the Impl fills them from btCancel, btOk,
     * toolbar and tvInfo, so field names differ from the ids.
     */
    protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , Button okButton
        , Toolbar toolbar
        , TextView infoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.toolbar = toolbar;
        this.infoText = infoText;
    }

}
