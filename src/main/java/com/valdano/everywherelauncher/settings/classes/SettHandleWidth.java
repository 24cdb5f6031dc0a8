/*
 * Edits a handle's width as a number setting, backed by an app-preference default and an optional
 * per-handle width behind a use-custom flag; each change posts an UpdateHandleEvent for the
 * handle.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

public class SettHandleWidth extends BaseNumberSetting<Handle> {

	public SettHandleWidth() {
		// The values 5, 100 and 1, the dp format string and the true flag are passed unchanged for
		// BaseNumberSetting to apply.
		super(Handle.class, R.id.vHandleWidth, R.id.setHandleWidthDefault, R.id.setHandleWidthCustom, R.id.setHandleWidthUseCustom, R.string.settings_handle_width, 5, 100, 1, R.string.number1_dp, true);
	}

	@Override
	public Integer getValue(Handle item, boolean getDefault) {
		// getDefault true reads the preference width; false reads this handle's own width.
		return (getDefault) ? Integer.valueOf(MainApp.getPrefs().handleWidth()) : item.getWidth();
	}

	@Override
	public void setValue(Handle item, boolean setDefault, Integer value) {
		if (setDefault) {
			MainApp.getPrefs().handleWidth(value);
		} else {
			item.setWidth(value);
		}
	}

	@Override
	public boolean isUseCustom(Handle item) {
		return item.isWidthCustom();
	}

	@Override
	public void setUseCustom(Handle item, boolean useCustom) {
		item.setWidthCustom(useCustom);
	}

	@Override
	public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
		BusProvider.getBus().post(new UpdateHandleEvent(handleID));
	}
}
