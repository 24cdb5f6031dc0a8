/*
 * Collects the views of fragment_advanced under a ScrollView root. These are four LinearLayout
 * reset rows, two CardViews, two FixedSwitch toggles and three text views. The constructor asks
 * mapBindings for a twelve-slot array using the id-to-slot table built in the static initializer,
 * then casts slot by slot into final fields. bind is the entry point and checks the root tag
 * first. No expressions are evaluated, so the lifecycle reduces to mDirtyFlags: invalidateAll sets
 * it and requests a rebind, executeBindings resets it, and hasPendingBindings reads it.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.recyclerviewpreferences.views.FixedSwitch;

public class FragmentAdvancedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cvLogging;
    public final CardView cvTest;
    public final LinearLayout llResetImages;
    public final LinearLayout llResetInfoCards;
    public final LinearLayout llResetKnownAppNames;
    public final LinearLayout llResetTutorials;

    /**
     * The initial -1 reports pending bindings until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final ScrollView rootScrollView;
    public final FixedSwitch swEnableAdvancedLogging;
    public final FixedSwitch swEnableBetaFeatures;
    public final TextView tvBetaInfo;
    public final TextView tvLogging;
    public final TextView tvText;

    static {
        // Slots 1 to 11 registered here must match the indexes the constructor reads.
        sViewsWithIds.put(R.id.llResetTutorials, 1);
        sViewsWithIds.put(R.id.llResetInfoCards, 2);
        sViewsWithIds.put(R.id.llResetImages, 3);
        sViewsWithIds.put(R.id.llResetKnownAppNames, 4);
        sViewsWithIds.put(R.id.cvLogging, 5);
        sViewsWithIds.put(R.id.tvLogging, 6);
        sViewsWithIds.put(R.id.swEnableAdvancedLogging, 7);
        sViewsWithIds.put(R.id.cvTest, 8);
        sViewsWithIds.put(R.id.tvText, 9);
        sViewsWithIds.put(R.id.swEnableBetaFeatures, 10);
        sViewsWithIds.put(R.id.tvBetaInfo, 11);
    }

    private FragmentAdvancedBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 12 is the root at slot 0 plus the eleven registered views.
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.cvLogging = (CardView) bindings[5];
        this.cvTest = (CardView) bindings[8];
        this.llResetImages = (LinearLayout) bindings[3];
        this.llResetInfoCards = (LinearLayout) bindings[2];
        this.llResetKnownAppNames = (LinearLayout) bindings[4];
        this.llResetTutorials = (LinearLayout) bindings[1];
        this.rootScrollView = (ScrollView) bindings[0];
        // The root is the only view kept private; its tag is cleared once mapping is done.
        this.rootScrollView.setTag(null);
        // Both switches are FixedSwitch, so slots 7 and 10 must hold that type or the cast fails.
        this.swEnableAdvancedLogging = (FixedSwitch) bindings[7];
        this.swEnableBetaFeatures = (FixedSwitch) bindings[10];
        this.tvBetaInfo = (TextView) bindings[11];
        this.tvLogging = (TextView) bindings[6];
        this.tvText = (TextView) bindings[9];
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentAdvancedBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is compared first, so a null tag is rejected by the check instead of
        // throwing NullPointerException.
        if ("layout/fragment_advanced_0".equals(view.getTag())) {
            return new FragmentAdvancedBinding(bindingComponent, view);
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
        // Called after the lock is released, keeping requestRebind out of the synchronized
        // section.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
