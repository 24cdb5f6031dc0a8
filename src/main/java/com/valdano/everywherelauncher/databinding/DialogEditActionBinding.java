/*
 * Exposes the views of dialog_edit_action inside a ScrollView root: an action type spinner, a data
 * label, and action data and sub data spinners. bind checks the root tag. The private constructor
 * then runs mapBindings over five slots, casts each into a final field and marks the binding
 * dirty. executeBindings has nothing to apply and only resets mDirtyFlags.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class DialogEditActionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ScrollView rootLayout;
    public final Spinner spActionData;
    public final Spinner spActionSubData;
    public final Spinner spActionType;
    public final TextView tvActionData;

    static {
        // Slots 1 to 4 here are the indexes the constructor reads back; changing one here needs
        // the same change there.
        sViewsWithIds.put(R.id.spActionType, 1);
        sViewsWithIds.put(R.id.tvActionData, 2);
        sViewsWithIds.put(R.id.spActionData, 3);
        sViewsWithIds.put(R.id.spActionSubData, 4);
    }

    private DialogEditActionBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (ScrollView) bindings[0];
        // The root tag is cleared once mapping is done; setRootTag then attaches the binding.
        this.rootLayout.setTag(null);
        this.spActionData = (Spinner) bindings[3];
        this.spActionSubData = (Spinner) bindings[4];
        this.spActionType = (Spinner) bindings[1];
        this.tvActionData = (TextView) bindings[2];
        setRootTag(view);
        // invalidateAll runs last, after every field is assigned, so the scheduled rebind works on
        // a fully built binding.
        invalidateAll();
    }

    public static DialogEditActionBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_edit_action_0".equals(view.getTag())) {
            return new DialogEditActionBinding(bindingComponent, view);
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
            // A nonzero value covers both the initial -1 and the 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
