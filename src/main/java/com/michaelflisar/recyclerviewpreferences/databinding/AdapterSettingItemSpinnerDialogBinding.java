/*
 * Gives typed access to the fourteen views of a setting row shown with top and bottom Spinner
 * widgets, and keeps a dirty flag saying whether the row must be rebound. A caller goes through
 * bind, which checks that the root's tag names this dialog layout before calling the private
 * constructor. The constructor fills the final fields from the view array, removes the root tag
 * and finishes by calling c. The methods b, c and d read and write dirtyFlags only while holding
 * the instance lock.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.databinding.ViewDataBinding;

import com.michaelflisar.recyclerviewpreferences.R;

public class AdapterSettingItemSpinnerDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each layout id a slot from 1 to 13 in the array read by the constructor, with slot 0
     * kept for the root; R.id.spValueBottom sits at 13, which is read back as valueBottomSpinner.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llRow1, 1);
        sViewsWithIds.put(com.valdano.everywherelauncher.R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.swEnable, 3);
        sViewsWithIds.put(R.id.llCustomValueContainer, 4);
        sViewsWithIds.put(R.id.llTitle, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvSubTitle, 7);
        sViewsWithIds.put(com.valdano.everywherelauncher.R.id.spValueTop, 8);
        sViewsWithIds.put(R.id.btInfo, 9);
        sViewsWithIds.put(R.id.vDividerRow, 10);
        sViewsWithIds.put(R.id.llRow2, 11);
        sViewsWithIds.put(R.id.tvIsUsingDefault, 12);
        sViewsWithIds.put(R.id.spValueBottom, 13);
    }
    // views
    public final android.widget.ImageView infoButton;
    public final com.mikepenz.iconics.view.IconicsImageView iconView;
    public final android.widget.LinearLayout customValueContainer;
    public final android.widget.LinearLayout row1;
    public final android.widget.LinearLayout row2;
    public final android.widget.LinearLayout titleContainer;
    public final android.widget.Spinner valueBottomSpinner;
    public final android.widget.Spinner valueTopSpinner;
    public final com.michaelflisar.recyclerviewpreferences.views.FixedSwitch enableSwitch;
    public final android.widget.TextView usingDefaultText;
    public final android.widget.TextView subTitleText;
    public final android.widget.TextView titleText;
    public final android.view.View dividerView;

    private final com.michaelflisar.recyclerviewpreferences.views.SettingsRootView rootView;
    /**
     * Begins at -1 so d reports dirty even before c runs; c then sets 1, and only b returns it to
     * 0.
     */
    private long dirtyFlags = -1L;

    private AdapterSettingItemSpinnerDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots are the root plus the thirteen mapped ids, and each cast below must fit
        // the view type at its slot or construction stops with a ClassCastException.
        final Object[] bindings = a(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.infoButton = (android.widget.ImageView) bindings[9];
        this.iconView = (com.mikepenz.iconics.view.IconicsImageView) bindings[2];
        this.customValueContainer = (android.widget.LinearLayout) bindings[4];
        this.row1 = (android.widget.LinearLayout) bindings[1];
        this.row2 = (android.widget.LinearLayout) bindings[11];
        this.titleContainer = (android.widget.LinearLayout) bindings[5];
        this.rootView = (com.michaelflisar.recyclerviewpreferences.views.SettingsRootView) bindings[0];
        // The root no longer carries the checked tag, so calling bind again on this view hits a
        // null tag and throws a RuntimeException.
        this.rootView.setTag(null);
        this.valueBottomSpinner = (android.widget.Spinner) bindings[13];
        this.valueTopSpinner = (android.widget.Spinner) bindings[8];
        this.enableSwitch = (com.michaelflisar.recyclerviewpreferences.views.FixedSwitch) bindings[3];
        this.usingDefaultText = (android.widget.TextView) bindings[12];
        this.subTitleText = (android.widget.TextView) bindings[7];
        this.titleText = (android.widget.TextView) bindings[6];
        this.dividerView = (android.view.View) bindings[10];
        a(root);
        // Called after every final field is set, so the binding leaves the constructor with
        // dirtyFlags at 1.
        c();
    }
    public static AdapterSettingItemSpinnerDialogBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // check if view is correct
        Object tag = view.getTag();
        // A view inflated from another layout, e.g. one tagged
        // layout/adapter_setting_item_spinner_0, fails here even though its ids and view types
        // match this binding.
        if (!"layout/adapter_setting_item_spinner_dialog_0".equals(tag))
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        // if yes send parameters to autobinding  constructor
        return new AdapterSettingItemSpinnerDialogBinding(bindingComponent, view);
    }


    // clears the dirty flags
    @Override
    protected final void b() {
        synchronized (this) {
            // b, c and d all lock this instance around dirtyFlags, because a long is not
            // guaranteed to be read or written atomically across threads without synchronization.
            this.dirtyFlags = 0;
        }
    }

    // marks everything dirty and requests a rebind
    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // f is invoked after the synchronized block, so this instance's lock is not held while it
        // runs.
        f();
    }

    // true while any dirty flag is set
    @Override
    public final boolean d() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the value seen under the lock was zero, for example straight after b.
        return false;
    }
}
