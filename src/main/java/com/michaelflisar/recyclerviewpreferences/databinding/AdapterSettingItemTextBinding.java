/*
 * Keeps typed references to the fourteen views of a setting row that shows its top and bottom
 * values in TextViews, together with a dirty flag for rebinding. bind accepts a view only when its
 * tag equals this layout's string, then the private constructor casts each slot of the view array
 * into a field, clears the root tag and calls c. The flag dirtyFlags is shared by b, c and d, each
 * touching it only under this instance's lock.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.databinding.ViewDataBinding;

import com.michaelflisar.recyclerviewpreferences.R;

public class AdapterSettingItemTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places each layout id in slots 1 to 13 of the array the constructor reads, leaving 0 for the
     * root; R.id.tvValueBottom goes to 13, later cast to valueBottomText.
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
        sViewsWithIds.put(R.id.tvValueTop, 8);
        sViewsWithIds.put(R.id.btInfo, 9);
        sViewsWithIds.put(R.id.vDividerRow, 10);
        sViewsWithIds.put(R.id.llRow2, 11);
        sViewsWithIds.put(R.id.tvIsUsingDefault, 12);
        sViewsWithIds.put(R.id.tvValueBottom, 13);
    }
    // views
    public final android.widget.ImageView infoButton;
    public final com.mikepenz.iconics.view.IconicsImageView iconView;
    public final android.widget.LinearLayout customValueContainer;
    public final android.widget.LinearLayout row1;
    public final android.widget.LinearLayout row2;
    public final android.widget.LinearLayout titleContainer;
    public final com.michaelflisar.recyclerviewpreferences.views.FixedSwitch enableSwitch;
    public final android.widget.TextView usingDefaultText;
    public final android.widget.TextView subTitleText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView valueBottomText;
    public final android.widget.TextView valueTopText;
    public final android.view.View dividerView;

    private final com.michaelflisar.recyclerviewpreferences.views.SettingsRootView rootView;
    /**
     * -1 is nonzero, so d answers true from creation; c moves it to 1 and b is the only method
     * that sets 0.
     */
    private long dirtyFlags = -1L;

    private AdapterSettingItemTextBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots hold the root and the thirteen mapped ids; a slot whose view is not of
        // the cast type, e.g. slot 8 not being a TextView, stops construction with a
        // ClassCastException.
        final Object[] bindings = a(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.infoButton = (android.widget.ImageView) bindings[9];
        this.iconView = (com.mikepenz.iconics.view.IconicsImageView) bindings[2];
        this.customValueContainer = (android.widget.LinearLayout) bindings[4];
        this.row1 = (android.widget.LinearLayout) bindings[1];
        this.row2 = (android.widget.LinearLayout) bindings[11];
        this.titleContainer = (android.widget.LinearLayout) bindings[5];
        this.rootView = (com.michaelflisar.recyclerviewpreferences.views.SettingsRootView) bindings[0];
        // Once the tag is null, calling bind again on this root throws a RuntimeException, because
        // the equals check fails.
        this.rootView.setTag(null);
        this.enableSwitch = (com.michaelflisar.recyclerviewpreferences.views.FixedSwitch) bindings[3];
        this.usingDefaultText = (android.widget.TextView) bindings[12];
        this.subTitleText = (android.widget.TextView) bindings[7];
        this.titleText = (android.widget.TextView) bindings[6];
        this.valueBottomText = (android.widget.TextView) bindings[13];
        this.valueTopText = (android.widget.TextView) bindings[8];
        this.dividerView = (android.view.View) bindings[10];
        a(root);
        // Runs after every field is assigned, so the new binding starts with dirtyFlags equal to
        // 1.
        c();
    }
    public static AdapterSettingItemTextBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // check if view is correct
        Object tag = view.getTag();
        // Any tag other than this exact string throws, e.g. a null tag or
        // layout/adapter_setting_item_switch_0.
        if (!"layout/adapter_setting_item_text_0".equals(tag))
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        // if yes send parameters to autobinding  constructor
        return new AdapterSettingItemTextBinding(bindingComponent, view);
    }


    // clears the dirty flags
    @Override
    protected final void b() {
        synchronized (this) {
            // b, c and d all lock this instance around dirtyFlags, because reads and writes of a
            // long are not guaranteed atomic across threads without it.
            this.dirtyFlags = 0;
        }
    }

    // marks everything dirty and requests a rebind
    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called only after the lock is released, so f does not run inside c's synchronized block.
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
        // Reached only when the value read under the lock was zero, as it is right after b.
        return false;
    }
}
