/*
 * Exposes a folder's background colour as a two-level setting: the app-wide preference holds the
 * default, and each Folder can carry its own colour plus a flag telling whether that colour
 * applies. The base colour setting drives the UI and calls back into the get/set and use-custom
 * methods. After any change, a sidebar refresh event is posted for the owning sidebar.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.BaseColorSetting;

public class SettFolderBackgroundColor extends BaseColorSetting<Folder> {

	public SettFolderBackgroundColor() {
		super(Folder.class, R.id.vFolderCustomBackgroundColor, R.id.setSidebarFolderBackgroundColorDefault, R.id.setSidebarFolderBackgroundColorCustum, R.id.setSidebarFolderBackgroundColorUseCustum, R.string.settings_sidebar_folder_custom_background_color);
		setExtraInfo(R.string.settings_sidebar_folder_custom_background_color_extra);
	}

	@Override
	public Integer getValue(Folder item, boolean getDefault) {
		// getDefault picks the source: true reads the app-wide preference, and false reads the
		// colour stored on this folder.
		return (getDefault) ? Integer.valueOf(MainApp.getPrefs().sidebarFolderBackgroundColor()) : item.getBackgroundColor();
	}

	@Override
	public void setValue(Folder item, boolean setDefault, Integer value) {
		if (setDefault) {
			MainApp.getPrefs().sidebarFolderBackgroundColor(value);
		} else {
			item.setBackgroundColor(value);
		}
	}

	@Override
	public boolean isUseCustom(Folder item) {
		return item.isBackgroundColorCustom();
	}

	@Override
	public void setUseCustom(Folder item, boolean useCustom) {
		item.setBackgroundColorCustom(useCustom);
	}

	@Override
	public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
		BusProvider.getBus().post(new UpdateSidebarEvent(sidebarID).withUpdateFlags(true, false));
	}
}
