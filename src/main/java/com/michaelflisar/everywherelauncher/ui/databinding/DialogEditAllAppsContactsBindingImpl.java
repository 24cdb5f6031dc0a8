/*
 * Binds an inflated layout that has no data variables. The public constructor maps the root and
 * four id-tagged views into a five-slot array and hands the typed views to the base class. It then
 * tags the root with this binding and marks it dirty. A rebind only zeroes dirtyFlags, since there
 * are no expressions to evaluate, so hasPendingBindings() turns false after the first
 * executeBindings().
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class DialogEditAllAppsContactsBindingImpl extends DialogEditAllAppsContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array and slot 0 is the root, so the highest
        // slot here, 4, gives the array size of 5 passed to mapBindings.
        viewsWithIds.put(R.id.tvContent, 1);
        viewsWithIds.put(R.id.spContent, 2);
        viewsWithIds.put(R.id.tvTitle, 3);
        viewsWithIds.put(R.id.tvText, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * All 64 bits are set at first, so the binding counts as pending until executeBindings()
     * zeroes them.
     */
    private long dirtyFlags = -1L;

    public DialogEditAllAppsContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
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
            // Only bit 0 is set under the lock. requestRebind() is called after releasing it, so the lock is
            // never held across requestRebind().
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private DialogEditAllAppsContactsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, not slot order. Slot 2 (spContent)
        // is passed first as the Spinner, and slot 4 (tvText) ends up in the base class's text
        // field.
        super(bindingComponent, root, 0, (android.widget.Spinner) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3]);
        // views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it.
        rootLayout.setTag(null);

        setRootTag(root);
        // Setting bit 0 and requesting a rebind makes the first frame run executeBindings() once.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
