/*
 * Dialog fragment base that bindViews attaches to a view through both data binding and
 * ButterKnife. A view without a binding layout leaves binding unchanged, but ButterKnife still
 * binds it. onDestroyView releases both before calling super.
 */
package com.valdano.everywherelauncher.fragments.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends com.michaelflisar.dialogs.base.BaseDialogFragment
{
	protected T binding = null;
	private Unbinder unbinder = null;

	protected final void bindViews(View view)
	{
		try
		{
			binding = DataBindingUtil.a(view);
		}
		catch (IllegalArgumentException e)
		{
			// the view is not a data binding layout
		}
		// ButterKnife binds even when data binding failed, so the unbinder is set whenever
		// bindViews runs.
		unbinder = ButterKnife.bind(this, view);
	}

	@Override
	public void onDestroyView()
	{
		// Each reference is released and cleared once, so a repeated call does nothing.
		if (unbinder != null)
		{
			unbinder.unbind();
			unbinder = null;
		}
		if (binding != null)
		{
			binding.e();
			binding = null;
		}
		super.onDestroyView();
	}
}
