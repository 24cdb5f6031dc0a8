/*
 * Holds typed references to the views of the adapter_setting_item_edittext layout, whose top and
 * bottom value slots are EditTexts at indices 8 and 13. bind() verifies the root view's tag before
 * construction. The constructor has mapBindings fill 14 slots, root first, and casts each slot to
 * its field. No variables are bound, so one dirty flag is all the binding tracks: invalidateAll
 * raises it and requests a rebind, executeBindings lowers it, and hasPendingBindings reads it.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.michaelflisar.recyclerviewpreferences.R;
import com.michaelflisar.recyclerviewpreferences.views.FixedSwitch;
import com.michaelflisar.recyclerviewpreferences.views.SettingsRootView;
import com.mikepenz.iconics.view.IconicsImageView;

public class AdapterSettingItemEdittextBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 13, with slot 0 left for the root; each index must match the
     * cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView btInfo;
    public final EditText etValueBottom;
    public final EditText etValueTop;
    public final IconicsImageView ivIcon;
    public final LinearLayout llCustomValueContainer;
    public final LinearLayout llRow1;
    public final LinearLayout llRow2;
    public final LinearLayout llTitle;
    private final SettingsRootView rootView;
    public final FixedSwitch swEnable;
    public final TextView tvIsUsingDefault;
    public final TextView tvSubTitle;
    public final TextView tvTitle;
    public final View vDividerRow;
    /**
     * Guarded by this object's lock in every method that touches it; a non-zero value means
     * bindings are pending.
     */
    private long dirtyFlags;

    // view ids mapped to their binding index
    static {
        sViewsWithIds.put(R.id.llRow1, 1);
        // ivIcon takes its id from another package's R class rather than this library's R.
        sViewsWithIds.put(com.valdano.everywherelauncher.R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.swEnable, 3);
        sViewsWithIds.put(R.id.llCustomValueContainer, 4);
        sViewsWithIds.put(R.id.llTitle, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvSubTitle, 7);
        sViewsWithIds.put(R.id.etValueTop, 8);
        sViewsWithIds.put(R.id.btInfo, 9);
        sViewsWithIds.put(R.id.vDividerRow, 10);
        sViewsWithIds.put(R.id.llRow2, 11);
        sViewsWithIds.put(R.id.tvIsUsingDefault, 12);
        sViewsWithIds.put(R.id.etValueBottom, 13);
    }

    private AdapterSettingItemEdittextBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // -1 marks everything dirty until invalidateAll sets the flag to 1.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(component, root, 14, sIncludes, sViewsWithIds);
        this.btInfo = (ImageView)bindings[9];
        // etValueBottom and etValueTop come from slots 13 and 8, the same positions the color and
        // custom-view bindings use for their value views.
        this.etValueBottom = (EditText)bindings[13];
        this.etValueTop = (EditText)bindings[8];
        this.ivIcon = (IconicsImageView)bindings[2];
        this.llCustomValueContainer = (LinearLayout)bindings[4];
        this.llRow1 = (LinearLayout)bindings[1];
        this.llRow2 = (LinearLayout)bindings[11];
        this.llTitle = (LinearLayout)bindings[5];
        this.rootView = (SettingsRootView)bindings[0];
        // Drops the layout tag bind() matched; setRootTag then stores this binding on the root
        // instead.
        this.rootView.setTag(null);
        this.swEnable = (FixedSwitch)bindings[3];
        this.tvIsUsingDefault = (TextView)bindings[12];
        this.tvSubTitle = (TextView)bindings[7];
        this.tvTitle = (TextView)bindings[6];
        this.vDividerRow = (View)bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public static AdapterSettingItemEdittextBinding bind(View root, DataBindingComponent component) {
        // Only a root tagged with this layout's name is accepted; a view from another layout, or
        // an untagged view, throws.
        if (!"layout/adapter_setting_item_edittext_0".equals(root.getTag())) {
            throw new RuntimeException(("view tag isn't correct on view:" + root.getTag()));
        } else {
            return new AdapterSettingItemEdittextBinding(component, root);
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only resets the flag.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean temp;
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                temp = true;
            } else {
                temp = false;
            }
        }

        return temp;
    }
}
