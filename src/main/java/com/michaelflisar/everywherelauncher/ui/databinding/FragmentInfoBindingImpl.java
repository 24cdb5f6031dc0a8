/*
 * Binds the info layout, which has no data variables. The root ScrollView takes slot 0 and ten
 * id-tagged views take slots 1 to 10. The private constructor casts each slot and passes the views
 * in the base class's parameter order. It then tags the root with this binding and schedules a
 * rebind. executeBindings() only clears dirtyFlags.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class FragmentInfoBindingImpl extends FragmentInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // The id-to-slot table; the highest slot, 10, gives the size of 11 used by the public
        // constructor.
        viewsWithIds.put(R.id.tvInfoTitle, 1);
        viewsWithIds.put(R.id.tvVersionName, 2);
        viewsWithIds.put(R.id.llOnlineTutorials, 3);
        viewsWithIds.put(R.id.rlVersion, 4);
        viewsWithIds.put(R.id.ivVersion, 5);
        viewsWithIds.put(R.id.tvVersion, 6);
        viewsWithIds.put(R.id.pbCheckingVersion, 7);
        viewsWithIds.put(R.id.vDividerProInfo, 8);
        viewsWithIds.put(R.id.llProInfo, 9);
        viewsWithIds.put(R.id.tvContributors, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    private long dirtyFlags = -1L;

    public FragmentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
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

    private FragmentInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 5 (ivVersion) becomes versionIcon and slot 6 (tvVersion) becomes versionText. Slot
        // 2 (tvVersionName) is the fourth TextView and lands in tvVersionName. Slot 8 is passed as
        // a plain View for the divider.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[9], (android.widget.ProgressBar) bindings[7], (android.widget.RelativeLayout) bindings[4], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[2], (android.view.View) bindings[8]);
        // views
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // The root ScrollView in slot 0 is held in rootScrollView and its tag is cleared after
        // mapping.
        rootScrollView.setTag(null);

        setRootTag(root);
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
