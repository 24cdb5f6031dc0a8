/*
 * Base for bottom-sheet dialogs that attaches a data binding of type T and ButterKnife bindings to
 * the same view, then releases both when the view is destroyed.
 */
package com.valdano.everywherelauncher.fragments.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseBottomDialogFragment<T extends ViewDataBinding> extends com.michaelflisar.dialogs.base.BaseBottomDialogFragment {

    protected T binding = null;
    private Unbinder mUnbinder = null;

    /**
     * Subclasses call this with their root view; a non-data-binding layout makes DataBindingUtil
     * throw, leaving binding null while ButterKnife still binds.
     */
    protected void bindView(View view) {
        try {
            binding = DataBindingUtil.bind(view);
        } catch (IllegalArgumentException e) {
        }
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Both bindings are released and nulled before the superclass tears the view down.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        super.onDestroyView();
    }
}
