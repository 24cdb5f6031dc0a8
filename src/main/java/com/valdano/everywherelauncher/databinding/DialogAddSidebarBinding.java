/*
 * Binds the views of dialog_add_sidebar under a LinearLayout root. These are seven spinners (main
 * type, sub type, action type, action data, action sub data, handle and trigger) and two text
 * labels. mapBindings fills a ten-slot array from the id-to-slot table built in the static
 * initializer, and the constructor casts every slot into a final field. bind only accepts a root
 * tagged with this layout's marker. Since no values are bound, executeBindings just resets
 * mDirtyFlags to 0, invalidateAll sets it to 1 and schedules a rebind, and hasPendingBindings
 * reports any nonzero value.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class DialogAddSidebarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final Spinner spActionData;
    public final Spinner spActionSubData;
    public final Spinner spActionType;
    public final Spinner spHandle;
    public final Spinner spMainType;
    public final Spinner spSubType;
    public final Spinner spTrigger;
    public final TextView tvActionData;
    public final TextView tvActionType;

    static {
        // The table is static, so it is filled once when the class initialises and shared by every
        // instance.
        sViewsWithIds.put(R.id.spMainType, 1);
        sViewsWithIds.put(R.id.spSubType, 2);
        sViewsWithIds.put(R.id.tvActionType, 3);
        sViewsWithIds.put(R.id.spActionType, 4);
        sViewsWithIds.put(R.id.tvActionData, 5);
        sViewsWithIds.put(R.id.spActionData, 6);
        sViewsWithIds.put(R.id.spActionSubData, 7);
        sViewsWithIds.put(R.id.spHandle, 8);
        sViewsWithIds.put(R.id.spTrigger, 9);
    }

    private DialogAddSidebarBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The slot count of 10 is one more than the highest registered slot, 9 for spTrigger.
        final Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, which held the marker that bind checked.
        this.rootLayout.setTag(null);
        this.spActionData = (Spinner) bindings[6];
        this.spActionSubData = (Spinner) bindings[7];
        this.spActionType = (Spinner) bindings[4];
        this.spHandle = (Spinner) bindings[8];
        this.spMainType = (Spinner) bindings[1];
        this.spSubType = (Spinner) bindings[2];
        this.spTrigger = (Spinner) bindings[9];
        this.tvActionData = (TextView) bindings[5];
        this.tvActionType = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    public static DialogAddSidebarBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_add_sidebar_0".equals(view.getTag())) {
            return new DialogAddSidebarBinding(bindingComponent, view);
        }
        // The message carries the tag that was found, which shows what the view was instead.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final void executeBindings() {
        // Taking the same lock as invalidateAll and hasPendingBindings keeps the three consistent
        // about the flag.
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
