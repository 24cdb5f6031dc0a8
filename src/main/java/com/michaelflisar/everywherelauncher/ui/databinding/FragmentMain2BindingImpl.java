/*
 * Binds the main screen layout, which has no data variables. The root FrameLayout takes slot 0 and
 * twenty-three id-tagged views take slots 1 to 23. These include info cards, hide and settings
 * buttons, service and navigation switches, and version and pro-status rows. The private
 * constructor casts each slot and passes the views to the base class in its parameter order. It
 * then tags the root with this binding and schedules a rebind. Each rebind only zeroes dirtyFlags,
 * so hasPendingBindings() is true only between an invalidation and the next executeBindings().
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class FragmentMain2BindingImpl extends FragmentMain2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot; the highest, 23 for btGoPro, gives the array size of 24 passed
        // to mapBindings.
        viewsWithIds.put(R.id.tvVersion, 1);
        viewsWithIds.put(R.id.cvInfoSidebars, 2);
        viewsWithIds.put(R.id.btHideInfoSidebar, 3);
        viewsWithIds.put(R.id.cvInfoDevice, 4);
        viewsWithIds.put(R.id.tvInfoDeviceHeader, 5);
        viewsWithIds.put(R.id.tvInfoDeviceText, 6);
        viewsWithIds.put(R.id.btOpenDeviceSettings, 7);
        viewsWithIds.put(R.id.btHideInfoDevice, 8);
        viewsWithIds.put(R.id.swEnableSidebarService, 9);
        viewsWithIds.put(R.id.swRemoveNavigationBar, 10);
        viewsWithIds.put(R.id.cvVersion, 11);
        viewsWithIds.put(R.id.llInfoCheckingVersion, 12);
        viewsWithIds.put(R.id.ivInfoCheckingVersion, 13);
        viewsWithIds.put(R.id.tvInfoCheckingVersion, 14);
        viewsWithIds.put(R.id.pbInfoCheckingVersion, 15);
        viewsWithIds.put(R.id.llInfoPro, 16);
        viewsWithIds.put(R.id.ivInfoPro, 17);
        viewsWithIds.put(R.id.tvInfoPro, 18);
        viewsWithIds.put(R.id.ivInfoNotPro, 19);
        viewsWithIds.put(R.id.tvInfoNotPro, 20);
        viewsWithIds.put(R.id.llButtonsNotPro, 21);
        viewsWithIds.put(R.id.btProFeatures, 22);
        viewsWithIds.put(R.id.btGoPro, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts with all 64 bits set, so the binding reads as pending until the first
     * executeBindings().
     */
    private long dirtyFlags = -1L;

    public FragmentMain2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 24-slot array: the root goes in slot
        // 0 and every other view goes in the slot its id has in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set under the lock. requestRebind() runs after the lock is released, so the lock
            // is never held across it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private FragmentMain2BindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots are grouped by type, not numbered in order. The five Buttons come first, starting
        // with slot 23 (btGoPro) and slot 8 (btHideInfoDevice). Then come the CardViews,
        // ImageViews, LinearLayouts and the ProgressBar, then the two switches (slots 9 and 10).
        // Slot 1 (tvVersion) is the last TextView.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[23], (android.widget.Button) bindings[8], (android.widget.Button) bindings[3], (android.widget.Button) bindings[7], (android.widget.Button) bindings[22], (androidx.cardview.widget.CardView) bindings[4], (androidx.cardview.widget.CardView) bindings[2], (androidx.cardview.widget.CardView) bindings[11], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[19], (android.widget.ImageView) bindings[17], (android.widget.LinearLayout) bindings[21], (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[16], (android.widget.ProgressBar) bindings[15], (com.michaelflisar.swissarmy.views.SwitchCompatFixed) bindings[9], (com.michaelflisar.swissarmy.views.SwitchCompatFixed) bindings[10], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[1]);
        // views
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root FrameLayout is kept in rootLayout and its tag is cleared once mapping is done.
        rootLayout.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Must run last so the first rebind is requested only after all fields are set.
        invalidateAll();
    }

    /**
     * No variables are declared, so the value is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
