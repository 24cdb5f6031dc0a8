/*
 * Seekbar setting for sidebar icon size, an integer shown with the number1_dp label. The value is
 * kept globally in PrefManager prefs and per sidebar in the database columns registered with
 * DBSettingsUtil. The constructor registers the seekbar and callback first, then the global
 * accessors, then the per-sidebar link. Each change ends with RxDBUpdateManagerImpl.updateItem for
 * the item derived from MyData.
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

public class SettSidebarIconSize<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
	public SettSidebarIconSize()
	{
		// The bounds passed here start at 4, where padding and spacing start at 0, and run to 100
		// in steps of 1.
		initSeekbar(R.string.sidebarIconSize, R.string.settings_sidebar_icon_size, null, (id, activity, value, afterLongPress) -> onSettingChanged(id, activity, value, afterLongPress), 4, 100, 1, R.string.number1_dp);
		withGlobalValue(SettSidebarIconSize::getSidebarIconSize, SettSidebarIconSize::setSidebarIconSize);

		// ICON_SIZE stores the per-sidebar size, and USE_CUSTOM_ICON_SIZE is its flag column.
		DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarIconSize::getSidebar, Sidebar.ICON_SIZE, Sidebar.USE_CUSTOM_ICON_SIZE);
	}

	// MODEL HANDLING

	private static boolean setSidebarIconSize(Integer size)
	{
		// Passes through the boolean returned by the prefs setter.
		return PrefManager.INSTANCE.getPrefs().sidebarIconSize(size);
	}

	private static Integer getSidebarIconSize()
	{
		return PrefManager.INSTANCE.getPrefs().sidebarIconSize();
	}

	private static IDBSidebar getSidebar(MyData data)
	{
		// Source of the sidebar that DBSettingsUtil reads and writes.
		return data.getSidebar();
	}

	// CALLBACKS

	private void onSettingChanged(int id, Activity activity, boolean longPress, MyData data)
	{
		// Ignores id, activity and the flag argument, and saves the item that getDBItem derives
		// from data.
		RxDBUpdateManagerImpl.INSTANCE.updateItem(getDBItem(data));
	}
}
