/*
 * Typed view holder for the text variant of a setting row. It matches the switch variant except
 * that slots 8 and 13 hold TextViews for the top and bottom values instead of switches. A static
 * map turns view IDs into slots that mapBindings fills, and the constructor casts each slot into a
 * public field. A dirty flag guarded by the instance lock tells the binding framework whether a
 * rebind is pending. bind() accepts only views tagged with this layout's tag.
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

public class AdapterSettingItemTextBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slot indices 1 to 13 for the child views. Index 0 is reserved for the CardView root, which
     * needs no ID entry.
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
        viewIdMap.put(R.id.tvValueTop, 8);
        viewIdMap.put(R.id.btInfo, 9);
        viewIdMap.put(R.id.vDividerRow, 10);
        viewIdMap.put(R.id.llRow2, 11);
        viewIdMap.put(R.id.tvIsUsingDefault, 12);
        viewIdMap.put(R.id.tvValueBottom, 13);
    }

    
    public final ImageView infoButton;
    
    public final ImageView iconView;
    
    public final LinearLayout customValueContainer;
            
    public final LinearLayout row1;
    
    public final LinearLayout row2;
    
    public final LinearLayout titleContainer;
    private final CardView rootView;
    public final FixedSwitch enableSwitch;
    public final TextView usingDefaultText;
    public final TextView subTitleText;
    public final TextView titleText;
    public final TextView valueBottomText;
    public final TextView valueTopText;
    public final View dividerView;
    /**
     * Every bit is set at construction, so a pending rebind is reported from the start.
     */
    private long dirtyFlags = -1;
    
    public AdapterSettingItemTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 14 entries, indexed by the slots registered in viewIdMap, and puts the
        // root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap);
        this.infoButton = (ImageView) bindings[9];
        this.iconView = (ImageView) bindings[2];
        this.customValueContainer = (LinearLayout) bindings[4];
        this.row1 = (LinearLayout) bindings[1];
        this.row2 = (LinearLayout) bindings[11];
        this.titleContainer = (LinearLayout) bindings[5];
        this.rootView = (CardView) bindings[0];
        // The layout tag has served its purpose once the binding is created, so it is removed from
        // the root.
        this.rootView.setTag(null);
        this.enableSwitch = (FixedSwitch) bindings[3];
        this.usingDefaultText = (TextView) bindings[12];
        this.subTitleText = (TextView) bindings[7];
        this.titleText = (TextView) bindings[6];
        this.valueBottomText = (TextView) bindings[13];
        this.valueTopText = (TextView) bindings[8];
        this.dividerView = (View) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty, and requestRebind then schedules executeBindings.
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

    /**
     * Takes the flags and resets them to zero under the lock. After this, hasPendingBindings
     * returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static AdapterSettingItemTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only views whose tag equals this layout's tag string are accepted. Any other tag, or
        // none, throws.
        if ("layout/adapter_setting_item_text_0".equals(view.getTag())) {
            return new AdapterSettingItemTextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
