/*
 * Spinner setting that picks the sidebar animation by integer id. The choices come from
 * SidebarAnimEnumHelper. The chosen id is stored globally in PrefManager and per sidebar through
 * DBSettingsUtil. The constructor registers the spinner with its change callback, then the global
 * getter/setter, then the per-sidebar columns. After any change, the callback saves the database
 * item derived from MyData.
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
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarAnimEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarAnimation<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
	public SettSidebarAnimation()
	{
		// SidebarAnimEnumHelper.INSTANCE supplies the spinner's entries, and the selected entry is
		// handled as an Integer id by the global and per-sidebar accessors below.
		initSpinner(R.string.sidebarAnimId, R.string.settings_sidebar_animation, null, (id, activity, value, afterLongPress) -> onSettingChanged(id, activity, value, afterLongPress), SidebarAnimEnumHelper.INSTANCE, false);
		withGlobalValue(SettSidebarAnimation::getSidebarAnimId, SettSidebarAnimation::setSidebarAnimId);

		// ANIM_ID holds the per-sidebar animation id, and USE_CUSTOM_ANIM_ID is the flag column;
		// both are passed with the sidebar getter.
		DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarAnimation::getSidebar, Sidebar.ANIM_ID, Sidebar.USE_CUSTOM_ANIM_ID);
	}

	// MODEL HANDLING

	private static boolean setSidebarAnimId(Integer sidebarAnimId)
	{
		// Writes the id into the prefs and returns the boolean that the prefs setter returns.
		return PrefManager.INSTANCE.getPrefs().sidebarAnimId(sidebarAnimId);
	}

	private static Integer getSidebarAnimId()
	{
		return PrefManager.INSTANCE.getPrefs().sidebarAnimId();
	}

	private static IDBSidebar getSidebar(MyData data)
	{
		return data.getSidebar();
	}

	// CALLBACKS

	private void onSettingChanged(int id, Activity activity, boolean longPress, MyData data)
	{
		// The first three arguments are unused; the item returned by getDBItem(data) is passed to
		// updateItem to be saved.
		RxDBUpdateManagerImpl.INSTANCE.updateItem(getDBItem(data));
	}
}
