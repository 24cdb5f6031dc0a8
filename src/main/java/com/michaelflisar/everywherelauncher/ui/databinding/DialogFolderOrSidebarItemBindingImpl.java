/*
 * Binds an inflated layout with an icon, labels, an edit field and an inner LinearLayout, and has
 * no data variables. The public constructor lets mapBindings fill eight slots: slot 0 is the root
 * and seven id-tagged views take slots 1 to 7. The typed views are passed to the base class, the
 * root is tagged with this binding, and invalidateAll() schedules the first pass. That pass only
 * clears dirtyFlags.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class DialogFolderOrSidebarItemBindingImpl extends DialogFolderOrSidebarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow this table. llMain sits at slot 3, so here it is a child of the root
        // LinearLayout rather than the root itself. The highest slot, 7, makes mapBindings size
        // the array as 8.
        viewsWithIds.put(R.id.tvLabelIcon, 1);
        viewsWithIds.put(R.id.ivIcon, 2);
        viewsWithIds.put(R.id.llMain, 3);
        viewsWithIds.put(R.id.tvInfoTitle, 4);
        viewsWithIds.put(R.id.tvInfo, 5);
        viewsWithIds.put(R.id.tvLabel, 6);
        viewsWithIds.put(R.id.etLabel, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public DialogFolderOrSidebarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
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
            // Only bit 0 is set under the lock. requestRebind() runs after the lock is released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private DialogFolderOrSidebarItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: slot 7 (etLabel) is cast to
        // EditText first, slot 3 (llMain) is the LinearLayout, and slot 1 (tvLabelIcon) is the
        // last TextView.
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[7], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1]);
        // views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the child views were found by id and carry no
        // binding tag.
        rootLayout.setTag(null);

        setRootTag(root);
        // Marks bit 0 dirty and requests a rebind so the first frame runs executeBindings().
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
