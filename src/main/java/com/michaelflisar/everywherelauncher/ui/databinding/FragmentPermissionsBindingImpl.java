/*
 * Holds typed references to the permissions screen's views. The constructor maps the inflated tree
 * once into a 16-slot array and passes slots 1 to 15 to the parent's fields by position. No
 * variables or observable fields are bound, so a rebind pass just clears the dirty flag. The flag
 * starts with all bits set, invalidateAll in the constructor sets it to 1, and executeBindings
 * drops it to 0.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

/**
 * Binds layout/fragment_permissions: the root takes slot 0, the views with ids slots 1 to 15.
 */
public class FragmentPermissionsBindingImpl extends FragmentPermissionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the argument order in the private constructor below: slot 1
        // becomes the first CardView field and slot 15 the last ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvExtensionApp, 1);
        sViewsWithIds.put(R.id.ivExtensionInstalled, 2);
        sViewsWithIds.put(R.id.ivAccessibilityServiceEnabled, 3);
        sViewsWithIds.put(R.id.btInstallExtension, 4);
        sViewsWithIds.put(R.id.btOpenExtension, 5);
        sViewsWithIds.put(R.id.btOpenGithub, 6);
        sViewsWithIds.put(R.id.llEnableAccessibilityService, 7);
        sViewsWithIds.put(R.id.cbEnableAccessibilityService, 8);
        sViewsWithIds.put(R.id.llEnableUsageStatistics, 9);
        sViewsWithIds.put(R.id.cbEnableUsageStatisticsStatus, 10);
        sViewsWithIds.put(R.id.cvDynamicPermissions, 11);
        sViewsWithIds.put(R.id.ivReadContacts, 12);
        sViewsWithIds.put(R.id.ivCallPhone, 13);
        sViewsWithIds.put(R.id.ivAccessNotificationsPolicy, 14);
        sViewsWithIds.put(R.id.ivWriteSettings, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 16 is the root in slot 0 plus the 15 id slots; an id absent from the inflated
        // layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used here; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass just marks the binding clean, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
