/*
 * Spinner setting for the sidebar layout style, stored as an integer id. SidebarStyleEnumHelper
 * provides the selectable entries. The id is saved globally in PrefManager prefs and per sidebar
 * through the columns registered with DBSettingsUtil. The constructor sets up the spinner and
 * callback, then the global accessors, then the per-sidebar link. Every change is saved via
 * RxDBUpdateManagerImpl.updateItem for the item that getDBItem derives from MyData.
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
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarStyleEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarLayoutStyle<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
	public SettSidebarLayoutStyle()
	{
		// SidebarStyleEnumHelper.INSTANCE supplies the entries, and the selected one is handled as
		// an Integer id by the accessors below.
		initSpinner(R.string.sidebarStyleId, R.string.sidebar_style, null, (id, activity, value, afterLongPress) -> onSettingChanged(id, activity, value, afterLongPress), SidebarStyleEnumHelper.INSTANCE, false);
		withGlobalValue(SettSidebarLayoutStyle::getSidebarStyleId, SettSidebarLayoutStyle::setSidebarStyleId);

		// STYLE_ID holds the per-sidebar style id, and USE_CUSTOM_STYLE_ID is its flag column.
		DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarLayoutStyle::getSidebar, Sidebar.STYLE_ID, Sidebar.USE_CUSTOM_STYLE_ID);
	}

	// MODEL HANDLING

	private static boolean setSidebarStyleId(Integer styleId)
	{
		// Returns the boolean produced by the prefs setter.
		return PrefManager.INSTANCE.getPrefs().sidebarStyleId(styleId);
	}

	private static Integer getSidebarStyleId()
	{
		return PrefManager.INSTANCE.getPrefs().sidebarStyleId();
	}

	private static IDBSidebar getSidebar(MyData data)
	{
		// Getter through which DBSettingsUtil reaches the sidebar record.
		return data.getSidebar();
	}

	// CALLBACKS

	private void onSettingChanged(int id, Activity activity, boolean longPress, MyData data)
	{
		// Only data is used: getDBItem(data) picks the item that updateItem saves.
		RxDBUpdateManagerImpl.INSTANCE.updateItem(getDBItem(data));
	}
}
