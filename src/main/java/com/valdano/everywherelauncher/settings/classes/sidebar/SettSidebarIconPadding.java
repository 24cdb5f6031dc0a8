/*
 * Seekbar setting for the padding around sidebar icons, an integer shown with the number1_dp
 * label. The value is stored globally in PrefManager prefs and per sidebar in the columns
 * registered with DBSettingsUtil. The constructor wires the seekbar and change callback, then the
 * global getter/setter, then the per-sidebar columns. After a change, the callback saves the
 * database item that getDBItem derives from MyData.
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

public class SettSidebarIconPadding<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
	public SettSidebarIconPadding()
	{
		// The numbers 0, 100 and 1 set the slider's bounds and step for padding, and
		// R.string.number1_dp formats the shown value.
		initSeekbar(R.string.sidebarIconPadding, R.string.settings_sidebar_icon_padding, null, (id, activity, value, afterLongPress) -> onSettingChanged(id, activity, value, afterLongPress), 0, 100, 1, R.string.number1_dp);
		withGlobalValue(SettSidebarIconPadding::getSidebarIconPadding, SettSidebarIconPadding::setSidebarIconPadding);

		// ICON_PADDING is the per-sidebar value column, and USE_CUSTOM_ICON_PADDING is its flag
		// column.
		DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarIconPadding::getSidebar, Sidebar.ICON_PADDING, Sidebar.USE_CUSTOM_ICON_PADDING);
	}

	// MODEL HANDLING

	private static boolean setSidebarIconPadding(Integer padding)
	{
		// Returns the prefs setter's boolean unchanged.
		return PrefManager.INSTANCE.getPrefs().sidebarIconPadding(padding);
	}

	private static Integer getSidebarIconPadding()
	{
		return PrefManager.INSTANCE.getPrefs().sidebarIconPadding();
	}

	private static IDBSidebar getSidebar(MyData data)
	{
		// Getter through which DBSettingsUtil reaches the sidebar inside MyData.
		return data.getSidebar();
	}

	// CALLBACKS

	private void onSettingChanged(int id, Activity activity, boolean longPress, MyData data)
	{
		// Only data matters: getDBItem(data) chooses what updateItem saves.
		RxDBUpdateManagerImpl.INSTANCE.updateItem(getDBItem(data));
	}
}
