/*
 * Copies the fragment's clickedIndex field into a Bundle under the key "clickedIndex" and reads it
 * back, after the BaseFragment saver handles the inherited state. The static helper and bundler
 * map are shared by every instance of this saver.
 */
package com.valdano.everywherelauncher.fragments.settings.single.sub.sidebar;

import android.os.Bundle;

import com.valdano.everywherelauncher.fragments.base.BaseFragment$$StateSaver;
import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;

import java.util.HashMap;

public class SingleSidebarItemFragment$$StateSaver<T extends SingleSidebarItemFragment> extends BaseFragment$$StateSaver<T>
{
	private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
	private static final InjectionHelper HELPER = new InjectionHelper(SingleSidebarItemFragment$$StateSaver.class.getCanonicalName(), BUNDLERS);

	@Override
	public void restore(T target, Bundle source)
	{
		super.restore(target, source);
		// The key must match the one written in save, or the restored value is lost.
		target.clickedIndex = HELPER.getInt(source, "clickedIndex");
	}

	@Override
	public void save(T source, Bundle target)
	{
		super.save(source, target);
		HELPER.putInt(target, "clickedIndex", source.clickedIndex);
	}
}
