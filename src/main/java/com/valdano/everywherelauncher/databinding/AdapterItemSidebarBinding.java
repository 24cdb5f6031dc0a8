/*
 * Gives typed references to the views of the adapter_item_sidebar layout, whose root is a
 * CardView. Its rows hold titles, action, trigger and type controls, dividers, a RecyclerView of
 * apps and a content text. Every bind and inflate overload reaches the constructor. The
 * constructor maps the tree into a twenty-slot array, one for the root and nineteen for id-bearing
 * views, and casts each slot to its field. No values are bound, so the dirty flag only records
 * whether a rebind is pending, and executeBindings clears it.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.views.others.InterceptRelativeLayout;

public class AdapterItemSidebarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivSide;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final LinearLayout llRow1;
    @NonNull
    public final LinearLayout llTrigger;
    @NonNull
    public final LinearLayout llType;
    @NonNull
    public final RelativeLayout rlAction;
    @NonNull
    public final InterceptRelativeLayout rlAppsOrContent;
    @NonNull
    public final RelativeLayout rlMenu;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvApps;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleTrigger;
    @NonNull
    public final TextView tvTitleType;
    @NonNull
    public final View vDividerAction;
    @NonNull
    public final View vDividerBeforeType;
    @NonNull
    public final View vDividerRow;
    @NonNull
    private final CardView mboundView0;
    /**
     * Every bit set means a fresh binding reports pending work until executeBindings runs once.
     */
    private long mDirtyFlags = -1L;

    public AdapterItemSidebarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 20 covers the root at slot 0 plus the nineteen ids numbered 1 to 19 in the
        // static table; the array must be large enough for the highest of them.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Each field takes the slot its id maps to, for example ivAction at 6 and ivSide at 10;
        // moving an entry in the static table without changing the matching index here would cast
        // the wrong view.
        this.ivAction = (ImageView) bindings[6];
        this.ivSide = (ImageView) bindings[10];
        this.ivType = (ImageView) bindings[14];
        this.llRow1 = (LinearLayout) bindings[1];
        this.llTrigger = (LinearLayout) bindings[8];
        this.llType = (LinearLayout) bindings[12];
        // Slot 0 holds the root, which must be a CardView for this cast to succeed.
        this.mboundView0 = (CardView) bindings[0];
        // Removes the layout tag from the root once mapping has consumed it, ahead of setRootTag.
        this.mboundView0.setTag(null);
        this.rlAction = (RelativeLayout) bindings[5];
        // This slot is cast to InterceptRelativeLayout, so the view with id rlAppsOrContent must
        // be of that class or construction throws ClassCastException.
        this.rlAppsOrContent = (InterceptRelativeLayout) bindings[17];
        this.rlMenu = (RelativeLayout) bindings[15];
        this.rlTitle = (RelativeLayout) bindings[2];
        // rvApps is only exposed as a field; no adapter or layout manager is set on it here.
        this.rvApps = (RecyclerView) bindings[18];
        this.tvContent = (TextView) bindings[19];
        this.tvSubTitle = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        this.tvTitleTrigger = (TextView) bindings[9];
        this.tvTitleType = (TextView) bindings[13];
        this.vDividerAction = (View) bindings[7];
        this.vDividerBeforeType = (View) bindings[11];
        this.vDividerRow = (View) bindings[16];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so a bindings pass follows construction.
        invalidateAll();
    }

    @NonNull
    public static AdapterItemSidebarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemSidebarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with exactly this marker, including an untagged one, by
        // throwing RuntimeException.
        if (!"layout/adapter_item_sidebar_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemSidebarBinding(bindingComponent, view);
    }

    @NonNull
    public static AdapterItemSidebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root gets no container layout parameters, and then
        // applies the tag check in bind.
        return bind(inflater.inflate(R.layout.adapter_item_sidebar, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterItemSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Defers inflation and attachment to DataBindingUtil and casts the returned binding.
        return (AdapterItemSidebarBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_item_sidebar, root, attachToRoot, bindingComponent);
    }

    static {
        sIncludes = null;
        // Assigns slots 1 to 19 in the order the views are listed, leaving 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRow1, 1);
        sViewsWithIds.put(R.id.rlTitle, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSubTitle, 4);
        sViewsWithIds.put(R.id.rlAction, 5);
        sViewsWithIds.put(R.id.ivAction, 6);
        sViewsWithIds.put(R.id.vDividerAction, 7);
        sViewsWithIds.put(R.id.llTrigger, 8);
        sViewsWithIds.put(R.id.tvTitleTrigger, 9);
        sViewsWithIds.put(R.id.ivSide, 10);
        sViewsWithIds.put(R.id.vDividerBeforeType, 11);
        sViewsWithIds.put(R.id.llType, 12);
        sViewsWithIds.put(R.id.tvTitleType, 13);
        sViewsWithIds.put(R.id.ivType, 14);
        sViewsWithIds.put(R.id.rlMenu, 15);
        sViewsWithIds.put(R.id.vDividerRow, 16);
        sViewsWithIds.put(R.id.rlAppsOrContent, 17);
        sViewsWithIds.put(R.id.rvApps, 18);
        sViewsWithIds.put(R.id.tvContent, 19);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flag and zeroing it under the lock shared with invalidateAll keeps a
            // concurrent invalidation from being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }
}
