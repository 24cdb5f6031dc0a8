/*
 * Binds the portrait-style layout for the same base class. Here llMain is the root view itself, so
 * no separate root field is needed. mapBindings fills seven slots: the root in slot 0 and six
 * id-tagged views in slots 1 to 6. The constructor tags the root with this binding and schedules a
 * rebind, which only clears dirtyFlags.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class DialogFolderOrSidebarItemBindingPortImpl extends DialogFolderOrSidebarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // llMain is absent from this table because the root always lands in slot 0 without an id
        // lookup. The highest slot, 6, gives the size of 7.
        viewsWithIds.put(R.id.tvLabelIcon, 1);
        viewsWithIds.put(R.id.ivIcon, 2);
        viewsWithIds.put(R.id.tvInfoTitle, 3);
        viewsWithIds.put(R.id.tvInfo, 4);
        viewsWithIds.put(R.id.tvLabel, 5);
        viewsWithIds.put(R.id.etLabel, 6);
    }

    private long dirtyFlags = -1L;

    public DialogFolderOrSidebarItemBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private DialogFolderOrSidebarItemBindingPortImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, is passed where the base class expects llMain. The other
        // slots are shifted one lower than in the landscape table, for example tvInfo is slot 4
        // instead of 5.
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[6], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[1]);
        // llMain is the root, so this clears the root's tag after mapping.
        llMain.setTag(null);

        setRootTag(root);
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
