/*
 * Holds typed references to the views of the activity_feedback layout: a toolbar, list, scroll
 * view, text view and button. bind checks the root view's tag and builds the binding, whose
 * constructor lets mapBindings fill an array indexed by the numbers in sViewsWithIds, with the
 * root at index 0. Beyond these lookups nothing is bound, so the only state is mDirtyFlags.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class ActivityFeedbackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btButton;
    public final ListView lvFeedback;

    /**
     * Starts at -1 so hasPendingBindings is true from the start; the constructor then sets it to
     * 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final ScrollView svFeedback;
    public final Toolbar toolbar;
    public final TextView tvFeedback;

    static {
        // Each id maps to its slot in the array mapBindings returns; slots 1 to 5 plus the root at
        // 0 are why 6 is passed as the array size.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.lvFeedback, 2);
        sViewsWithIds.put(R.id.svFeedback, 3);
        sViewsWithIds.put(R.id.tvFeedback, 4);
        sViewsWithIds.put(R.id.btButton, 5);
    }

    private ActivityFeedbackBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.btButton = (Button) bindings[5];
        this.lvFeedback = (ListView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind tested, before setRootTag attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        this.svFeedback = (ScrollView) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.tvFeedback = (TextView) bindings[4];
        setRootTag(view);
        // Marks the binding dirty and requests a rebind, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this exact tag, including one whose tag is null, ends in the
        // RuntimeException below.
        if ("layout/activity_feedback_0".equals(view.getTag())) {
            return new ActivityFeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final void executeBindings() {
        // The lock on this object is also taken by invalidateAll and hasPendingBindings, so all
        // three see consistent flag values.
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so none is accepted.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change needs a rebind.
        return false;
    }
}
