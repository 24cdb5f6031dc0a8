/*
 * Typed view holder for the switch variant of a setting row whose root is a CardView. The static
 * viewIdMap gives each child view ID a slot in the array that mapBindings fills, and the
 * constructor casts each slot into a public field. Slot 0 is left for the root view. bind()
 * accepts only a view whose layout tag matches this layout. The dirtyFlags field drives the rebind
 * cycle: invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings takes it and clears it.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.views.others.FixedSwitch;

public class AdapterSettingItemSwitchBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view IDs to slot indices 1 to 13 of the bindings array. Slot 0 is not listed because it
     * is the root view.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.llRow1, 1);
        viewIdMap.put(R.id.ivIcon, 2);
        viewIdMap.put(R.id.swEnable, 3);
        viewIdMap.put(R.id.llCustomValueContainer, 4);
        viewIdMap.put(R.id.llTitle, 5);
        viewIdMap.put(R.id.tvTitle, 6);
        viewIdMap.put(R.id.tvSubTitle, 7);
        viewIdMap.put(R.id.swValueTop, 8);
        viewIdMap.put(R.id.btInfo, 9);
        viewIdMap.put(R.id.vDividerRow, 10);
        viewIdMap.put(R.id.llRow2, 11);
        viewIdMap.put(R.id.tvIsUsingDefault, 12);
        viewIdMap.put(R.id.swValueBottom, 13);
    }

    
    public final ImageView infoButton;
    
    public final ImageView iconView;
    
    public final LinearLayout customValueContainer;
            
    public final LinearLayout row1;
    
    public final LinearLayout row2;
    
    public final LinearLayout titleContainer;
    private final CardView rootView;
    public final FixedSwitch enableSwitch;
    public final FixedSwitch valueBottomSwitch;
    public final FixedSwitch valueTopSwitch;
    public final TextView usingDefaultText;
    public final TextView subTitleText;
    public final TextView titleText;
    public final View dividerView;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true even before the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    
    public AdapterSettingItemSwitchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots: the root in slot 0 plus the 13 mapped children.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap);
        this.infoButton = (ImageView) bindings[9];
        this.iconView = (ImageView) bindings[2];
        this.customValueContainer = (LinearLayout) bindings[4];
        this.row1 = (LinearLayout) bindings[1];
        this.row2 = (LinearLayout) bindings[11];
        this.titleContainer = (LinearLayout) bindings[5];
        this.rootView = (CardView) bindings[0];
        // Clears the layout tag from the root after it has been mapped, so the root carries no
        // stale tag afterwards.
        this.rootView.setTag(null);
        this.enableSwitch = (FixedSwitch) bindings[3];
        this.valueBottomSwitch = (FixedSwitch) bindings[13];
        this.valueTopSwitch = (FixedSwitch) bindings[8];
        this.usingDefaultText = (TextView) bindings[12];
        this.subTitleText = (TextView) bindings[7];
        this.titleText = (TextView) bindings[6];
        this.dividerView = (View) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to a single bit, which is enough to make hasPendingBindings
                // true until the next executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock that invalidateAll uses, so an
        // invalidation racing with this call is either consumed here or left pending, never lost
        // halfway.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static AdapterSettingItemSwitchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and ends in the
        // RuntimeException below. A view with no tag fails the same way, because equals on null is
        // false.
        if ("layout/adapter_setting_item_switch_0".equals(view.getTag())) {
            return new AdapterSettingItemSwitchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
