/*
 * Binds the settings layout, which has no data variables. The root ScrollView takes slot 0 and
 * eleven id-tagged views take slots 1 to 11, twelve slots in all. The private constructor casts
 * each slot and hands the views to the base class in its parameter order. It then tags the root
 * with this binding and schedules a rebind. Each rebind only clears dirtyFlags, because there is
 * no expression to evaluate.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class FragmentAdvancedBindingImpl extends FragmentAdvancedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers follow this table; the highest, 11 for tvBetaInfo, gives the size of 12
        // passed to mapBindings.
        viewsWithIds.put(R.id.llResetTutorials, 1);
        viewsWithIds.put(R.id.llResetInfoCards, 2);
        viewsWithIds.put(R.id.llResetImages, 3);
        viewsWithIds.put(R.id.llResetKnownAppNames, 4);
        viewsWithIds.put(R.id.cvLogging, 5);
        viewsWithIds.put(R.id.tvLogging, 6);
        viewsWithIds.put(R.id.swEnableAdvancedLogging, 7);
        viewsWithIds.put(R.id.cvTest, 8);
        viewsWithIds.put(R.id.tvText, 9);
        viewsWithIds.put(R.id.swEnableBetaFeatures, 10);
        viewsWithIds.put(R.id.tvBetaInfo, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    private long dirtyFlags = -1L;

    public FragmentAdvancedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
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

    private FragmentAdvancedBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Order follows the parameters: the two CardViews (slots 5 and 8) come first. The reset
        // rows are given as slots 3, 2, 4 and 1, so slot 1 (llResetTutorials) becomes the fourth
        // LinearLayout. Slot 11 is the first TextView.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[5], (androidx.cardview.widget.CardView) bindings[8], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[1], (com.michaelflisar.swissarmy.views.SwitchCompatFixed) bindings[7], (com.michaelflisar.swissarmy.views.SwitchCompatFixed) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[9]);
        // views
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // The root ScrollView is held in rootScrollView and its tag is cleared after mapping.
        rootScrollView.setTag(null);

        setRootTag(root);
        // Marks bit 0 dirty and requests a rebind so the first frame clears the pending state.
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
