/*
 * Adjusts a folder's text size as a number setting: the app preference supplies the default, and
 * each Folder may hold its own size behind a use-custom flag, with a sidebar refresh posted after
 * each change.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

public class SettFolderTextSize extends BaseNumberSetting<Folder> {
	public SettFolderTextSize() {
		// The numeric arguments 0, 100 and 1, the dp format string and the trailing true flag are
		// handed unchanged to BaseNumberSetting, which decides how they constrain the control.
		super(Folder.class, R.id.vFolderCustomTextSize, R.id.setFolderTextSizeDefault, R.id.setFolderTextSizeCustum, R.id.setFolderTextSizeUseCustum, R.string.settings_sidebar_folder_custom_text_size, 0, 100, 1, R.string.number1_dp, true);
		setExtraInfo(R.string.settings_sidebar_folder_custom_text_size_extra);
	}

	@Override
	public Integer getValue(Folder item, boolean getDefault) {
		// getDefault true reads the preference; false reads the folder's own stored size.
		return (getDefault) ? Integer.valueOf(MainApp.getPrefs().sidebarFolderTextSize()) : item.getTextSize();
	}

	@Override
	public void setValue(Folder item, boolean setDefault, Integer value) {
		if (setDefault) {
			MainApp.getPrefs().sidebarFolderTextSize(value);
		} else {
			item.setTextSize(value);
		}
	}

	@Override
	public boolean isUseCustom(Folder item) {
		return item.isTextSizeCustom();
	}

	@Override
	public void setUseCustom(Folder item, boolean useCustom) {
		item.setTextSizeCustom(useCustom);
	}

	@Override
	public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
		BusProvider.getBus().post(new UpdateSidebarEvent(sidebarID).withUpdateFlags(true, false));
	}
}
