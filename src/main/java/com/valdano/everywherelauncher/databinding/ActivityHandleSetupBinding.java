/*
 * Maps the views of activity_handle_setup into fields under a FrameLayout root. These are a help
 * image, an info text, a handle spinner, add, delete and back buttons, a main linear layout and a
 * relative layout. The static table pairs each view id with slot 1 to 8 of the array mapBindings
 * returns, and the constructor casts each slot to its field type. bind is the only entry point and
 * insists on the matching layout tag. Rebind tracking is the single long mDirtyFlags, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class ActivityHandleSetupBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btAdd;
    public final Button btBack;
    public final Button btDelete;
    public final ImageView btHelp;

    private long mDirtyFlags = -1;
    public final LinearLayout llMain;
    private final FrameLayout rootLayout;
    public final RelativeLayout rlHandles;
    public final Spinner spHandle;
    public final TextView tvHandleInfo;

    static {
        // Slot numbers follow the order of registration, not the field order; the constructor must
        // read the same numbers, e.g. btBack from slot 7.
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.btHelp, 2);
        sViewsWithIds.put(R.id.tvHandleInfo, 3);
        sViewsWithIds.put(R.id.spHandle, 4);
        sViewsWithIds.put(R.id.btAdd, 5);
        sViewsWithIds.put(R.id.btDelete, 6);
        sViewsWithIds.put(R.id.btBack, 7);
        sViewsWithIds.put(R.id.rlHandles, 8);
    }

    private ActivityHandleSetupBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 9 slots: the root at 0 and the eight registered ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.btAdd = (Button) bindings[5];
        this.btBack = (Button) bindings[7];
        this.btDelete = (Button) bindings[6];
        // btHelp is cast to ImageView, so the view at slot 2 must be one or a ClassCastException
        // follows.
        this.btHelp = (ImageView) bindings[2];
        this.llMain = (LinearLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlHandles = (RelativeLayout) bindings[8];
        this.spHandle = (Spinner) bindings[4];
        this.tvHandleInfo = (TextView) bindings[3];
        setRootTag(view);
        // Schedules a rebind and leaves mDirtyFlags at 1 until it runs.
        invalidateAll();
    }

    public static ActivityHandleSetupBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_handle_setup_0".equals(view.getTag())) {
            return new ActivityHandleSetupBinding(bindingComponent, view);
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
        // True both for the initial -1 and for the 1 set by invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
