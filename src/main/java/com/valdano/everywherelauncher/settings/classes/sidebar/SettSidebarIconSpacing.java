/*
 * Seekbar setting for the spacing between sidebar icons, an integer shown with the number1_dp
 * label. The value is held globally in PrefManager prefs and per sidebar in the columns handed to
 * DBSettingsUtil. The constructor wires the seekbar and callback, then the global getter/setter,
 * then the per-sidebar columns. A change leads to RxDBUpdateManagerImpl.updateItem for the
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

public class SettSidebarIconSpacing<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
	public SettSidebarIconSpacing()
	{
		// The numbers 0, 100 and 1 give the same bounds and step as icon padding, with the same
		// number1_dp display label.
		initSeekbar(R.string.sidebarIconSpacing, R.string.settings_sidebar_icon_spacing, null, (id, activity, value, afterLongPress) -> onSettingChanged(id, activity, value, afterLongPress), 0, 100, 1, R.string.number1_dp);
		withGlobalValue(SettSidebarIconSpacing::getSidebarIconSpacing, SettSidebarIconSpacing::setSidebarIconSpacing);

		// ICON_SPACING is the per-sidebar value column, and USE_CUSTOM_ICON_SPACING is the
		// matching flag column.
		DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarIconSpacing::getSidebar, Sidebar.ICON_SPACING, Sidebar.USE_CUSTOM_ICON_SPACING);
	}

	// MODEL HANDLING

	private static boolean setSidebarIconSpacing(Integer padding)
	{
		// Stores the spacing in prefs and returns the setter's boolean.
		return PrefManager.INSTANCE.getPrefs().sidebarIconSpacing(padding);
	}

	private static Integer getSidebarIconSpacing()
	{
		return PrefManager.INSTANCE.getPrefs().sidebarIconSpacing();
	}

	private static IDBSidebar getSidebar(MyData data)
	{
		// Lets DBSettingsUtil find the sidebar inside MyData.
		return data.getSidebar();
	}

	// CALLBACKS

	private void onSettingChanged(int id, Activity activity, boolean longPress, MyData data)
	{
		// The saved item comes from getDBItem(data); the other arguments are not used.
		RxDBUpdateManagerImpl.INSTANCE.updateItem(getDBItem(data));
	}
}
