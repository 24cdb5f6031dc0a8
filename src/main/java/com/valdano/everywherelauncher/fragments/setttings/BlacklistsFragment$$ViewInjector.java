/*
 * Wires the clicks on BlacklistsFragment's two blacklist rows. inject looks up each required view
 * in source and sets a debouncing listener on it that forwards the click to target.onClick. reset
 * has nothing to undo.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdano.everywherelauncher.R;

public class BlacklistsFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final BlacklistsFragment target, Object source)
	{
		View view;
		// The string names the bound method for the error raised when the required view is
		// missing.
		view = finder.findRequiredView(source, R.id.llRecentAppsBlacklist, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View clicked)
				{
					target.onClick(clicked);
				}
			});
		view = finder.findRequiredView(source, R.id.llBlacklist, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View clicked)
				{
					target.onClick(clicked);
				}
			});
	}

	public static void reset(BlacklistsFragment target)
	{
	}
}
