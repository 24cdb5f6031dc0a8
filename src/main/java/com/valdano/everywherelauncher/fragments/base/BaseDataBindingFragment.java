/*
 * Base fragment that inflates its view with data binding from the layout id a subclass returns,
 * and keeps that binding only from view creation until view destruction. A processor tracks the
 * resumed state for the bus queue interface: onResume sets it to true after super, and onPause
 * sets it to false before super, so the queue sees the fragment as paused as soon as pausing
 * begins. onDestroy passes the fragment to RxDisposableManager before the framework teardown.
 */
package com.valdano.everywherelauncher.fragments.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.michaelflisar.rxbus2.interfaces.IRxBusQueue;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;

import io.reactivex.processors.BehaviorProcessor;

import org.reactivestreams.Publisher;

public abstract class BaseDataBindingFragment<T extends ViewDataBinding> extends BaseFragment implements IRxBusQueue
{
	/**
	 * Null before onCreateView and again after onDestroyView, so code running outside the view
	 * lifetime must check it.
	 */
	public T binding = null;
	// emits whether the fragment is currently resumed
	private final BehaviorProcessor<Boolean> resumedProcessor = BehaviorProcessor.b(false);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		// getLayoutId is first called here, so a subclass must be ready to answer it before its
		// view is created.
		binding = DataBindingUtil.a(inflater, getLayoutId(), container, false);
		return binding.b;
	}

	// IRxBusQueue: publisher of the resumed state
	@Override
	public final Publisher<Boolean> b()
	{
		return resumedProcessor;
	}

	// IRxBusQueue: current resumed state
	@Override
	public final boolean b_()
	{
		return resumedProcessor.e();
	}

	public abstract int getLayoutId();

	public final T getBinding()
	{
		return binding;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		RxDisposableManager.a(this);
		super.onDestroy();
	}

	@Override
	public void onDestroyView()
	{
		// The check makes a repeated onDestroyView harmless, and clearing the field keeps the
		// binding from outliving its view.
		if (binding != null)
		{
			binding.e();
			binding = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onPause()
	{
		resumedProcessor.c_(false);
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		resumedProcessor.c_(true);
	}
}
