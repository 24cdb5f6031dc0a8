/*
 * Exposes a handle's colour as a colour setting with an app-wide default and an optional
 * per-handle colour behind a use-custom flag. Unlike the folder settings, a change posts an
 * UpdateHandleEvent keyed by the handle id rather than a sidebar refresh.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.settings.base.BaseColorSetting;

public class SettHandleColor extends BaseColorSetting<Handle> {
	public SettHandleColor() {
		super(Handle.class, R.id.vHandleColor, R.id.setHandleColorDefault, R.id.setHandleColorCustom, R.id.setHandleColorUseCustom, R.string.settings_color);
	}

	@Override
	public Integer getValue(Handle item, boolean getDefault) {
		// getDefault true reads the preference colour; false reads the handle's own stored colour.
		return (getDefault) ? Integer.valueOf(MainApp.getPrefs().handleColor()) : item.getColor();
	}

	@Override
	public void setValue(Handle item, boolean setDefault, Integer value) {
		// The default branch writes the preference and leaves item untouched.
		if (setDefault) {
			MainApp.getPrefs().handleColor(value);
		} else {
			item.setColor(value);
		}
	}

	@Override
	public boolean isUseCustom(Handle item) {
		return item.isColorCustom();
	}

	@Override
	public void setUseCustom(Handle item, boolean useCustom) {
		item.setColorCustom(useCustom);
	}

	@Override
	public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
		BusProvider.getBus().post(new UpdateHandleEvent(handleID));
	}
}
