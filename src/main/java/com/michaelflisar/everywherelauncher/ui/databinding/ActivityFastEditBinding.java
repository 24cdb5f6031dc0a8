/*
 * Abstract holder for the sixteen views of the quick-create screen, each kept in a public final
 * field. A subclass finds the views in the inflated layout and passes them to the protected
 * constructor, which only stores them. Callers then reach the spinners, the trigger row and the
 * buttons through these fields.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the quick-create screen for a new sidebar, sidepage or action of a handle gesture.
 */
public abstract class ActivityFastEditBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.Spinner spMainType;
    @NonNull
    public final android.widget.Spinner spSubType;
    @NonNull
    public final android.widget.TextView tvActionType;
    @NonNull
    public final android.widget.Spinner spActionType;
    @NonNull
    public final android.widget.TextView tvActionData;
    @NonNull
    public final android.widget.Spinner spActionData;
    @NonNull
    public final android.widget.Spinner spActionSubData;
    @NonNull
    public final android.widget.Spinner spHandle;
    @NonNull
    public final android.widget.LinearLayout llTrigger;
    @NonNull
    public final android.widget.ImageView ivTrigger;
    @NonNull
    public final android.widget.TextView tvTrigger;
    @NonNull
    public final android.widget.LinearLayout llButtons;
    @NonNull
    public final android.widget.Button btCancel;
    @NonNull
    public final android.widget.Button btOk;

    /**
     * Views are matched by position only: ActivityFastEditBindingImpl passes slots 1 to 16 in
     * exactly this order. Several arguments share a type (six Spinners, three TextViews, three
     * LinearLayouts), so swapping two of them would still compile but store the wrong view in each
     * field.
     */
    protected ActivityFastEditBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.LinearLayout llContent, android.widget.Spinner spMainType, android.widget.Spinner spSubType, android.widget.TextView tvActionType, android.widget.Spinner spActionType, android.widget.TextView tvActionData, android.widget.Spinner spActionData, android.widget.Spinner spActionSubData, android.widget.Spinner spHandle, android.widget.LinearLayout llTrigger, android.widget.ImageView ivTrigger, android.widget.TextView tvTrigger, android.widget.LinearLayout llButtons, android.widget.Button btCancel, android.widget.Button btOk) {
        // The base class receives the root and the count of observed local fields; the Impl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.llContent = llContent;
        this.spMainType = spMainType;
        this.spSubType = spSubType;
        this.tvActionType = tvActionType;
        this.spActionType = spActionType;
        this.tvActionData = tvActionData;
        this.spActionData = spActionData;
        this.spActionSubData = spActionSubData;
        this.spHandle = spHandle;
        this.llTrigger = llTrigger;
        this.ivTrigger = ivTrigger;
        this.tvTrigger = tvTrigger;
        this.llButtons = llButtons;
        this.btCancel = btCancel;
        this.btOk = btOk;
    }
}
