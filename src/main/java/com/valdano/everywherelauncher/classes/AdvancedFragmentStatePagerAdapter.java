/*
 * Keeps a position-to-fragment map beside a FragmentStatePagerAdapter so callers can fetch the
 * fragment for a page. Subclasses build pages in createFragment. Both a(int) and the two-argument
 * a record the result, and the three-argument a removes the entry after super runs.
 */
package com.valdano.everywherelauncher.classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * This pager adapter allows access to the fragments currently loaded into the system
 */
public abstract class AdvancedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
	private HashMap<Integer, Fragment> fragments;

	public AdvancedFragmentStatePagerAdapter(FragmentManager fm) {
		super(fm);
		fragments = new HashMap<>();
	}

	@Override
	public Fragment a(int position) {
		Fragment frag = createFragment(position);
		// Recorded here as well, so a fragment built by this path is findable even before the
		// two-argument a overwrites the entry.
		fragments.put(position, frag);
		return frag;
	}
	
	protected abstract Fragment createFragment(int position);

	@Override
	public Object a(ViewGroup container, int position) {
		// Replaces the entry for this position with whatever super returns.
		Fragment frag = (Fragment)super.a(container, position);
		fragments.put(position, frag);
		return frag;
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		super.a(container, position, object);
		fragments.remove(position);
	}

	public Fragment getFragment(int position) {
		// Returns null for a position that was never recorded or was already removed.
		return fragments.get(position);
	}
}
