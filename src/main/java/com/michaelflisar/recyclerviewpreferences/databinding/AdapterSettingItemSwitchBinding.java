/*
 * Holds typed references to the fourteen views of a setting row whose top, bottom and enable
 * controls are all FixedSwitch views, and tracks whether the row needs rebinding. bind checks the
 * root tag before the private constructor runs. The constructor casts every slot of the view array
 * into a field, clears the root tag and calls c last. Shared state is the single dirtyFlags field,
 * which c sets to 1, b resets to 0 and d tests against zero, all under the instance lock.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.databinding.ViewDataBinding;

import com.michaelflisar.recyclerviewpreferences.R;

public class AdapterSettingItemSwitchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each layout id its slot in the array the constructor reads, slots 1 to 13 with 0 left
     * for the root; R.id.swValueTop maps to 8, the slot later cast to valueTopSwitch.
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
        sViewsWithIds.put(R.id.swValueTop, 8);
        sViewsWithIds.put(R.id.btInfo, 9);
        sViewsWithIds.put(R.id.vDividerRow, 10);
        sViewsWithIds.put(R.id.llRow2, 11);
        sViewsWithIds.put(R.id.tvIsUsingDefault, 12);
        sViewsWithIds.put(R.id.swValueBottom, 13);
    }
    // views
    public final android.widget.ImageView infoButton;
    public final com.mikepenz.iconics.view.IconicsImageView iconView;
    public final android.widget.LinearLayout customValueContainer;
    public final android.widget.LinearLayout row1;
    public final android.widget.LinearLayout row2;
    public final android.widget.LinearLayout titleContainer;
    public final com.michaelflisar.recyclerviewpreferences.views.FixedSwitch enableSwitch;
    public final com.michaelflisar.recyclerviewpreferences.views.FixedSwitch valueBottomSwitch;
    public final com.michaelflisar.recyclerviewpreferences.views.FixedSwitch valueTopSwitch;
    public final android.widget.TextView usingDefaultText;
    public final android.widget.TextView subTitleText;
    public final android.widget.TextView titleText;
    public final android.view.View dividerView;

    private final com.michaelflisar.recyclerviewpreferences.views.SettingsRootView rootView;
    /**
     * Initial -1 counts as dirty for d; the constructor's call to c replaces it with 1, and only b
     * ever sets 0.
     */
    private long dirtyFlags = -1L;

    private AdapterSettingItemSwitchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The length 14 is the root slot plus thirteen mapped ids; the three FixedSwitch casts at
        // slots 3, 8 and 13 throw a ClassCastException if those slots hold another view type.
        final Object[] bindings = a(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.infoButton = (android.widget.ImageView) bindings[9];
        this.iconView = (com.mikepenz.iconics.view.IconicsImageView) bindings[2];
        this.customValueContainer = (android.widget.LinearLayout) bindings[4];
        this.row1 = (android.widget.LinearLayout) bindings[1];
        this.row2 = (android.widget.LinearLayout) bindings[11];
        this.titleContainer = (android.widget.LinearLayout) bindings[5];
        this.rootView = (com.michaelflisar.recyclerviewpreferences.views.SettingsRootView) bindings[0];
        // Clearing the tag makes a repeated bind on this root throw, because getTag now returns
        // null and no longer equals the expected string.
        this.rootView.setTag(null);
        this.enableSwitch = (com.michaelflisar.recyclerviewpreferences.views.FixedSwitch) bindings[3];
        this.valueBottomSwitch = (com.michaelflisar.recyclerviewpreferences.views.FixedSwitch) bindings[13];
        this.valueTopSwitch = (com.michaelflisar.recyclerviewpreferences.views.FixedSwitch) bindings[8];
        this.usingDefaultText = (android.widget.TextView) bindings[12];
        this.subTitleText = (android.widget.TextView) bindings[7];
        this.titleText = (android.widget.TextView) bindings[6];
        this.dividerView = (android.view.View) bindings[10];
        a(root);
        // Placed after all field assignments so construction ends with dirtyFlags set to 1.
        c();
    }
    public static AdapterSettingItemSwitchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // check if view is correct
        Object tag = view.getTag();
        // The comparison is on the exact string, so a view from the text or spinner layouts, or
        // one with a null tag, throws here instead of being cast into switch fields.
        if (!"layout/adapter_setting_item_switch_0".equals(tag))
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        // if yes send parameters to autobinding  constructor
        return new AdapterSettingItemSwitchBinding(bindingComponent, view);
    }


    // clears the dirty flags
    @Override
    protected final void b() {
        synchronized (this) {
            // All three of b, c and d synchronize on this instance, since writing a long is not
            // guaranteed atomic between threads without it.
            this.dirtyFlags = 0;
        }
    }

    // marks everything dirty and requests a rebind
    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Invoked outside the synchronized block, so c has already released the monitor before f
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
        // Only reached when the value read under the lock was zero, such as after b cleared it.
        return false;
    }
}
