/*
 * Gives typed access to the spinner setting card: a CardView root plus the same row, icon, switch,
 * title, info, divider and default-label views as the other setting cards, with Spinners for the
 * top and bottom values. The constructor uses the library's mapBindings to fill a 14-slot array,
 * assigns fields by slot, attaches itself to the root, and then invalidates. The only mutable
 * state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.views.others.FixedSwitch;

public class AdapterSettingItemSpinnerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView infoButton;
    public final ImageView icon;
    public final LinearLayout customValueContainer;
    public final FixedSwitch enableSwitch;
    public final TextView isUsingDefault;
    public final LinearLayout row1;
    public final LinearLayout row2;
    private final CardView mboundView0;
    /**
     * Starts non-zero, so the binding counts as dirty until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;
    public final View dividerRow;
    public final TextView subTitle;
    public final LinearLayout titleContainer;
    public final TextView title;
    public final Spinner valueBottomSpinner;
    public final Spinner valueTopSpinner;

    static {
        sViewsWithIds = new SparseIntArray();
        // The spinners sit at slots 8 and 13, the same positions the other setting cards use for
        // their value views. Slot 0 is kept for the root.
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.llRow1, 1);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.ivIcon, 2);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.swEnable, 3);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.llCustomValueContainer, 4);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.llTitle, 5);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.tvTitle, 6);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.tvSubTitle, 7);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.spValueTop, 8);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.btInfo, 9);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.vDividerRow, 10);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.llRow2, 11);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.tvIsUsingDefault, 12);
        AdapterSettingItemSpinnerBinding.sViewsWithIds.put(R.id.spValueBottom, 13);
    }

    public AdapterSettingItemSpinnerBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view tree and places each view with an id listed in sViewsWithIds into
        // its numbered slot, and the root into slot 0.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, AdapterSettingItemSpinnerBinding.sIncludes, AdapterSettingItemSpinnerBinding.sViewsWithIds);
        this.infoButton = (ImageView)mapBindings[9];
        this.icon = (ImageView)mapBindings[2];
        this.customValueContainer = (LinearLayout)mapBindings[4];
        this.row1 = (LinearLayout)mapBindings[1];
        this.row2 = (LinearLayout)mapBindings[11];
        this.titleContainer = (LinearLayout)mapBindings[5];
        this.mboundView0 = (CardView)mapBindings[0];
        // Clears the root's layout tag once the views are mapped.
        this.mboundView0.setTag((Object)null);
        this.valueBottomSpinner = (Spinner)mapBindings[13];
        this.valueTopSpinner = (Spinner)mapBindings[8];
        this.enableSwitch = (FixedSwitch)mapBindings[3];
        this.isUsingDefault = (TextView)mapBindings[12];
        this.subTitle = (TextView)mapBindings[7];
        this.title = (TextView)mapBindings[6];
        this.dividerRow = (View)mapBindings[10];
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static AdapterSettingItemSpinnerBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Only a root tagged with this exact string is accepted. Any other or missing tag throws
        // RuntimeException.
        if ("layout/adapter_setting_item_spinner_0".equals(view.getTag())) {
            return new AdapterSettingItemSpinnerBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run at least once after construction or after the
            // last invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags under the lock and applies nothing to the views, so running it has
            // no visible effect.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a single flag, so hasPendingBindings() reports dirty until executeBindings()
            // runs again.
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock, after the flag has already been set.
        this.requestRebind();
    }

    /**
     * The layout has no variables; every one is claimed as set, as in the other bindings here.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, so a reported field change never schedules a rebind.
        return false;
    }
}
