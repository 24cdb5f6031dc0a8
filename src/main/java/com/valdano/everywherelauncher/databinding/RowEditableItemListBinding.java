/*
 * Connects the row_editable_item_list layout to code. The static factories either inflate the
 * layout or take an existing root view, check the root's layout tag, and then build the binding.
 * The binding looks up the root and five child views by id and exposes the children as fields. Its
 * only state is one dirty-flag word guarded by the instance lock: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. executeBindings writes no values into the views.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.views.icon.IconView;

public class RowEditableItemListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is the
        // root, which needs no entry here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iconView, 1);
        viewsWithIds.put(R.id.llTitleAndName, 2);
        viewsWithIds.put(R.id.tvTitle, 3);
        viewsWithIds.put(R.id.tvName, 4);
        viewsWithIds.put(R.id.ivHandle, 5);
    }
    @NonNull
    public final IconView iconView;
    @NonNull
    public final ImageView ivHandle;
    @NonNull
    public final LinearLayout llTitleAndName;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle;

    /**
     * Starts at -1 (all bits set), so a binding counts as pending from construction. The
     * constructor's invalidateAll then replaces it with 1.
     */
    private long dirtyFlags = -1;

    public RowEditableItemListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the slot count: the root at 0 plus the five ids above at 1 to 5. The casts below
        // depend on these slot numbers matching the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.iconView = (IconView) bindings[1];
        this.ivHandle = (ImageView) bindings[5];
        this.llTitleAndName = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker that bind checked. setRootTag
        // then records this binding on the root.
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RowEditableItemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowEditableItemListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, with the tag in the message, when the root's tag is null or
        // differs from this layout's marker string. This catches views inflated from another
        // layout.
        if (!"layout/row_editable_item_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowEditableItemListBinding(bindingComponent, view);
    }

    @NonNull
    public static RowEditableItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowEditableItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check through
        // bind.
        return bind(inflater.inflate(R.layout.row_editable_item_list, null, false), bindingComponent);
    }

    @NonNull
    public static RowEditableItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowEditableItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding through the given component.
        // The cast assumes this layout maps to this class.
        return (RowEditableItemListBinding) DataBindingUtil.<RowEditableItemListBinding>inflate(inflater, R.layout.row_editable_item_list, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the instance lock. An invalidateAll that runs during
        // this call therefore sets them again afterwards instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called outside the lock; it schedules executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
