/*
 * Base for fragments that build their view through createView, bind annotated view fields with
 * ButterKnife before initViews runs, and forward resume, pause and destroy to an optional
 * EventQueue.
 */
package com.valdano.everywherelauncher.OLD;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.activities.BaseActivity;

/**
 * Base fragment, which abstracts the parent activity and implements event queueing.
 */
public abstract class BaseFragment extends Fragment
{
	private EventQueue eventQueue = null;

	/**
	 * Needs setEventQueue first: eventQueue starts null and is not checked here, so an earlier
	 * call throws NullPointerException.
	 */
	protected void postEvent(Object event)
	{
		this.eventQueue.post(event);
	}

	private boolean viewCreated = false;

	/**
	 * Final so subclasses hook in through createView and initViews; injection runs between them so
	 * bound fields are ready when initViews reads them.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// get view
		View view = createView(inflater, container, savedInstanceState);

		// inject view references
		ButterKnife.inject(this, view);

		// setup subviews
		initViews(view, inflater, container, savedInstanceState);

		// set flag that everything is initialized
		viewCreated = true;

		return view;
	}

	@Override
	public void onDestroyView()
	{
		// Releases the injected view references along with the view, and viewCreated is cleared to
		// match.
		ButterKnife.reset(this);
		viewCreated = false;
		super.onDestroyView();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (eventQueue != null)
			eventQueue.onResume();
	}

	@Override
	public void onPause()
	{
		if (eventQueue != null)
			eventQueue.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		if (eventQueue != null)
			eventQueue.onDestroy();
		super.onDestroy();
	}

	protected void setEventQueue(EventQueue queue)
	{
		this.eventQueue = queue;
	}

	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public void initViews(View parentView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

	}

	public BaseFragment self()
	{
		return this;
	}

	/**
	 * Unchecked cast: a caller expecting a BaseActivity subtype the host activity is not gets a
	 * ClassCastException where the result is assigned.
	 */
	protected <T extends BaseActivity> T getBaseActivity()
	{
		return (T) getActivity();
	}
}
