package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The RecyclerView is the root itself, so no id map is needed and the slot count is 1.
 */
public class FragmentFaqBindingImpl extends FragmentFaqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * Starts at -1 so p() reports pending work until g() clears it.
     */
    private long dirtyFlags = -1L;

    public FragmentFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    @Override
    protected void g() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void q() {
        synchronized (this) {
            // Only bit 0 is set under the lock. x() runs after the lock is released.
            dirtyFlags = 1L;
        }
        x();
    }

    private FragmentFaqBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[0]);
        // faqList is the root view, so this clears the root's tag before setRootTag(root) attaches
        // this binding.
        faqList.setTag(null);

        setRootTag(root);
        q();
    }

}
