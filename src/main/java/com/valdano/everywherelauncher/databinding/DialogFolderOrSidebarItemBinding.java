/*
 * Binds the views of dialog_folder_or_sidebar_item below a LinearLayout root: an icon, a type
 * label and value, a data label and an editable data field. The static table links each view id to
 * a slot in the array that mapBindings returns. The constructor copies those slots into typed
 * final fields before calling setRootTag and invalidateAll. The only mutable state is mDirtyFlags,
 * guarded by this object's lock: invalidateAll raises it and requests a rebind, and
 * executeBindings lowers it to 0.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class DialogFolderOrSidebarItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText etDataInfo;
    public final ImageView ivIcon;

    /**
     * Stays -1 until the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final TextView tvDataInfoLabel;
    public final TextView tvTypeInfo;
    public final TextView tvTypeInfoLabel;

    static {
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvTypeInfoLabel, 2);
        sViewsWithIds.put(R.id.tvTypeInfo, 3);
        sViewsWithIds.put(R.id.tvDataInfoLabel, 4);
        sViewsWithIds.put(R.id.etDataInfo, 5);
    }

    private DialogFolderOrSidebarItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 6 slots: the root plus ids 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        // etDataInfo is the one field typed as EditText; slot 5 must hold such a view or the cast
        // throws ClassCastException.
        this.etDataInfo = (EditText) bindings[5];
        this.ivIcon = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDataInfoLabel = (TextView) bindings[4];
        this.tvTypeInfo = (TextView) bindings[3];
        this.tvTypeInfoLabel = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public static DialogFolderOrSidebarItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here with a RuntimeException naming the tag
        // it had.
        if ("layout/dialog_folder_or_sidebar_item_0".equals(view.getTag())) {
            return new DialogFolderOrSidebarItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
