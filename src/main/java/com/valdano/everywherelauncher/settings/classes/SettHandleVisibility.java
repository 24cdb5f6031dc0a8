/*
 * Lets a handle's visibility mode be chosen from a spinner of HandleVisibility entries, stored as
 * an id in the app preference (default) or on the Handle (custom). Spinner positions and stored
 * ids are converted both ways, and any change posts an UpdateHandleEvent for the handle.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.enums.HandleVisibility;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettHandleVisibility extends BaseSpinnerSetting<Handle> {
	public SettHandleVisibility() {
		super(Handle.class, R.id.vHandleVisibility, R.id.setHandleVisibilityDefault, R.id.setHandleVisibilityCustom, R.id.setHandleVisibilityUseCustom, R.string.handle_visibility, HandleVisibility.getSpinnerItems());
	}

	@Override
	public int getPositionForValue(int value) {
		return HandleVisibility.getById(value).ordinal();
	}

	@Override
	public int getValueForPosition(int position) {
		// Turns the chosen spinner position back into the id that setValue stores; a stored id
		// returns to a position through the ordinal lookup in getPositionForValue.
		return HandleVisibility.getByPosition(position).getId();
	}

	@Override
	public Integer getValue(Handle item, boolean getDefault) {
		return (getDefault) ? Integer.valueOf(MainApp.getPrefs().handleDefaultVisibilityId()) : item.getVisibilityId();
	}

	@Override
	public void setValue(Handle item, boolean setDefault, Integer value) {
		if (setDefault) {
			MainApp.getPrefs().handleDefaultVisibilityId(value);
		} else {
			item.setVisibilityId(value);
		}
	}

	@Override
	public boolean isUseCustom(Handle item) {
		// True means the handle's own visibility id applies instead of the preference default.
		return item.isVisibilityCustom();
	}

	@Override
	public void setUseCustom(Handle item, boolean useCustom) {
		item.setVisibilityCustom(useCustom);
	}

	@Override
	public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
		BusProvider.getBus().post(new UpdateHandleEvent(handleID));
	}
}
