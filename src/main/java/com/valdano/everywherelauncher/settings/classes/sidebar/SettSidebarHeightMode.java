/*
 * Spinner setting for how the sidebar's height is chosen, stored as an integer id.
 * SidebarLengthModeEnumHelper provides the choices. The id is held globally in PrefManager prefs
 * and per sidebar in the columns handed to DBSettingsUtil. The constructor sets up the spinner and
 * callback, then the global accessors, then the per-sidebar link. Any change is saved through
 * RxDBUpdateManagerImpl.updateItem with the item that getDBItem derives from MyData.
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
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarLengthModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarHeightMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
	public SettSidebarHeightMode()
	{
		// The choices come from SidebarLengthModeEnumHelper, and the selected choice flows as an
		// Integer id into the global and per-sidebar accessors.
		initSpinner(R.string.sidebarHeightModeId, R.string.sidebar_height_mode, null, (id, activity, value, afterLongPress) -> onSettingChanged(id, activity, value, afterLongPress), SidebarLengthModeEnumHelper.INSTANCE, false);
		withGlobalValue(SettSidebarHeightMode::getSidebarHeightModeId, SettSidebarHeightMode::setSidebarHeightModeId);

		// HEIGHT_MODE_ID holds the per-sidebar id, and USE_CUSTOM_HEIGHT_MODE_ID is its flag
		// column.
		DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarHeightMode::getSidebar, Sidebar.HEIGHT_MODE_ID, Sidebar.USE_CUSTOM_HEIGHT_MODE_ID);
	}

	// MODEL HANDLING

	private static boolean setSidebarHeightModeId(Integer heightModeId)
	{
		// Forwards the boolean returned by the prefs setter.
		return PrefManager.INSTANCE.getPrefs().sidebarHeightModeId(heightModeId);
	}

	private static Integer getSidebarHeightModeId()
	{
		return PrefManager.INSTANCE.getPrefs().sidebarHeightModeId();
	}

	private static IDBSidebar getSidebar(MyData data)
	{
		// Used by DBSettingsUtil to find the sidebar whose columns are read and written.
		return data.getSidebar();
	}

	// CALLBACKS

	private void onSettingChanged(int id, Activity activity, boolean longPress, MyData data)
	{
		// Arguments other than data are unused; the derived item is handed to updateItem.
		RxDBUpdateManagerImpl.INSTANCE.updateItem(getDBItem(data));
	}
}
