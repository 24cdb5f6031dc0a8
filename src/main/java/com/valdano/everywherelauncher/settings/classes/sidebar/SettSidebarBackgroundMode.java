/*
 * Spinner setting for the sidebar background mode, stored as an integer id.
 * BackgroundModeEnumHelper supplies the choices. The value lives in two places: globally in
 * PrefManager prefs, and per sidebar in the columns registered with DBSettingsUtil. The
 * constructor wires the spinner and callback first, then the global accessors, then the
 * per-sidebar hookup. Every change ends in RxDBUpdateManagerImpl.updateItem for the item that
 * getDBItem derives from MyData.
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
import com.michaelflisar.everywherelauncher.settings.enumhelpers.BackgroundModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarBackgroundMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
	public SettSidebarBackgroundMode()
	{
		// The enum helper defines which integer ids the spinner can produce; the title comes from
		// sidebar_background_style.
		initSpinner(R.string.backgroundModeId, R.string.sidebar_background_style, null, (id, activity, value, afterLongPress) -> onSettingChanged(id, activity, value, afterLongPress), BackgroundModeEnumHelper.INSTANCE, false);
		withGlobalValue(SettSidebarBackgroundMode::getBackgroundModeId, SettSidebarBackgroundMode::setBackgroundModeId);

		// Links BACKGROUND_MODE_ID, the value column, and USE_CUSTOM_BACKGROUND_MODE_ID, the flag
		// column, to the sidebar returned by getSidebar.
		DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarBackgroundMode::getSidebar, Sidebar.BACKGROUND_MODE_ID, Sidebar.USE_CUSTOM_BACKGROUND_MODE_ID);
	}

	// MODEL HANDLING

	private static boolean setBackgroundModeId(Integer backgroundModeId)
	{
		// Returns whatever boolean the prefs setter yields for the new id.
		return PrefManager.INSTANCE.getPrefs().backgroundModeId(backgroundModeId);
	}

	private static Integer getBackgroundModeId()
	{
		return PrefManager.INSTANCE.getPrefs().backgroundModeId();
	}

	private static IDBSidebar getSidebar(MyData data)
	{
		// Getter handed to DBSettingsUtil, so the per-sidebar columns are always read from the
		// sidebar inside the given MyData.
		return data.getSidebar();
	}

	// CALLBACKS

	private void onSettingChanged(int id, Activity activity, boolean longPress, MyData data)
	{
		// Only data is used here: getDBItem(data) selects what updateItem saves.
		RxDBUpdateManagerImpl.INSTANCE.updateItem(getDBItem(data));
	}
}
