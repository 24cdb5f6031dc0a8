/*
 * Lets a handle's style be chosen from a spinner of HandleStyle entries, stored as a style id in
 * either the app preference or the Handle. Position and id converters bridge the spinner and
 * storage, and changes post an UpdateHandleEvent for the handle.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.enums.HandleStyle;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettHandleStyle extends BaseSpinnerSetting<Handle> {
	public SettHandleStyle() {
		super(Handle.class, R.id.vHandleStyle, R.id.setHandleStyleDefault, R.id.setHandleStyleCustom, R.id.setHandleStyleUseCustom, R.string.settings_handle_style, HandleStyle.getSpinnerItems());
	}

	@Override
    public int getPositionForValue(int value) {
        // Converts the stored id to a spinner position through the enum ordinal.
        // getValueForPosition is its inverse; if the two disagree, the spinner shows a different
        // entry from the one saved.
        return HandleStyle.getById(value).ordinal();
    }

	@Override
    public int getValueForPosition(int position) {
        return HandleStyle.getByPosition(position).getId();
    }

	@Override
	public Integer getValue(Handle item, boolean getDefault) {
		return (getDefault) ? Integer.valueOf(MainApp.getPrefs().handleDefaultStyleId()) : item.getStyleId();
	}

	@Override
	public void setValue(Handle item, boolean setDefault, Integer value) {
		// setDefault true writes the preference's default style id; false writes this handle's own
		// id.
		if (setDefault) {
			MainApp.getPrefs().handleDefaultStyleId(value);
		} else {
			item.setStyleId(value);
		}
	}

	@Override
	public boolean isUseCustom(Handle item) {
		return item.isStyleCustom();
	}

	@Override
	public void setUseCustom(Handle item, boolean useCustom) {
		item.setStyleCustom(useCustom);
	}

	@Override
	public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
		BusProvider.getBus().post(new UpdateHandleEvent(handleID));
	}
}
