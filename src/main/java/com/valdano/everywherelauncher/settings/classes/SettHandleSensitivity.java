/*
 * Sets how sensitive a handle is as a number setting, with a default held in the preferences and
 * an optional per-handle value; after each change an UpdateHandleEvent for that handle is posted.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

public class SettHandleSensitivity extends BaseNumberSetting<Handle> {

	public SettHandleSensitivity() {
		// The values 100, 300 and 5, the percent format string and false go straight to
		// BaseNumberSetting, which interprets them.
		super(Handle.class, R.id.vHandleSensitivity, R.id.setHandleSensitivityDefault, R.id.setHandleSensitivityCustom, R.id.setHandleSensitivityUseCustom, R.string.settings_handle_sensitivity, 100, 300, 5, R.string.number1_percent, false);
	}

	@Override
	public Integer getValue(Handle item, boolean getDefault) {
		return (getDefault) ? Integer.valueOf(MainApp.getPrefs().handleSensitivity()) : item.getSensitivity();
	}

	@Override
	public void setValue(Handle item, boolean setDefault, Integer value) {
		if (setDefault) {
			MainApp.getPrefs().handleSensitivity(value);
		} else {
			item.setSensitivity(value);
		}
	}

	@Override
	public boolean isUseCustom(Handle item) {
		return item.isSensitivityCustom();
	}

	@Override
	public void setUseCustom(Handle item, boolean useCustom) {
		item.setSensitivityCustom(useCustom);
	}

	@Override
	public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
		// The refresh is addressed by the handle id rather than the sidebar id, because the value
		// belongs to a Handle.
		BusProvider.getBus().post(new UpdateHandleEvent(handleID));
	}
}
