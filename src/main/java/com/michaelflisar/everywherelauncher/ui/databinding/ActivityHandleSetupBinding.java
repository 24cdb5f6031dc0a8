/*
 * Abstract holder for the twelve views of the handle setup screen, stored by a protected
 * constructor in public final fields for the screen's code to use. Ten of them are marked
 * non-null. llLeft and llRight are nullable, so code that touches them must check for null first.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Binding of the drag-and-drop handle setup screen. llLeft and llRight exist only in the default
 * variant; the portrait variant passes null for them.
 */
public abstract class ActivityHandleSetupBinding extends ViewDataBinding {
    @NonNull
    public final Button btAdd;
    @NonNull
    public final Button btBack;
    @NonNull
    public final Button btDelete;
    @NonNull
    public final ImageView btHelp;
    @Nullable
    public final LinearLayout llLeft;
    @NonNull
    public final LinearLayout llMain;
    @Nullable
    public final LinearLayout llRight;
    @NonNull
    public final RelativeLayout rlHandles;
    @NonNull
    public final RangeSeekBar rsb;
    @NonNull
    public final Spinner spHandle;
    @NonNull
    public final TextView tvHandleData;
    @NonNull
    public final TextView tvHandleInfo;

    /**
     * Arguments are assigned by position, and types repeat (three Buttons, three LinearLayouts,
     * two TextViews). An argument in the wrong place still compiles but stores a view under
     * another field: swapping llLeft and llRight would put each panel under the other's name.
     */
    protected ActivityHandleSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btAdd, Button btBack, Button btDelete, ImageView btHelp, LinearLayout llLeft, LinearLayout llMain, LinearLayout llRight, RelativeLayout rlHandles, RangeSeekBar rsb, Spinner spHandle, TextView tvHandleData, TextView tvHandleInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAdd = btAdd;
        this.btBack = btBack;
        this.btDelete = btDelete;
        this.btHelp = btHelp;
        this.llLeft = llLeft;
        this.llMain = llMain;
        this.llRight = llRight;
        this.rlHandles = rlHandles;
        this.rsb = rsb;
        this.spHandle = spHandle;
        this.tvHandleData = tvHandleData;
        this.tvHandleInfo = tvHandleInfo;
    }
}
