/*
 * Boolean checkbox setting for endless sidebar scrolling, kept as a global preference and, per
 * sidebar, as a database value. The constructor wires three pieces in order: the checkbox with its
 * change callback, the global getter/setter pair backed by PrefManager, and the per-sidebar link
 * through DBSettingsUtil, which uses the sidebar taken from MyData. On change, the callback saves
 * the affected database item through RxDBUpdateManagerImpl.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettEndlessScrolling<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
	public SettEndlessScrolling()
	{
		// The lambda passes its four arguments to onSettingChanged by position, and only the
		// fourth, received as MyData, affects what gets saved.
		initCheckbox(R.string.endlessSidebarScrolling, R.string.settings_sidebar_endless_scroll, null, (id, activity, value, afterLongPress) -> onSettingChanged(id, activity, value, afterLongPress));
		withGlobalValue(SettEndlessScrolling::getEndlessSidebarScrolling, SettEndlessScrolling::setEndlessSidebarScrolling);

		// Hands DBSettingsUtil the sidebar getter plus two columns: ENDLESS_SCROLLING for the
		// value and USE_CUSTOM_ENDLESS_SCROLLING for the flag.
		DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettEndlessScrolling::getSidebar, Sidebar.ENDLESS_SCROLLING, Sidebar.USE_CUSTOM_ENDLESS_SCROLLING);
	}

	// MODEL HANDLING

	private static boolean setEndlessSidebarScrolling(Boolean setting)
	{
		// Returns the boolean from the prefs write unchanged.
		return PrefManager.INSTANCE.getPrefs().endlessSidebarScrolling(setting);
	}

	private static Boolean getEndlessSidebarScrolling()
	{
		return PrefManager.INSTANCE.getPrefs().endlessSidebarScrolling();
	}

	private static IDBSidebar getSidebar(MyData data)
	{
		return data.getSidebar();
	}

	// CALLBACKS

	private void onSettingChanged(int id, Activity activity, boolean longPress, MyData data)
	{
		// id, activity and the flag argument are ignored; data goes to the inherited getDBItem and
		// its result to updateItem.
		RxDBUpdateManagerImpl.INSTANCE.updateItem(getDBItem(data));
	}
}
