/*
 * Lets a folder's display style be picked from a spinner of FolderStyle entries. The style id is
 * stored either in the app preference (default) or on the Folder (custom). The spinner works in
 * positions while storage works in ids, so two converters translate between them, and any change
 * posts a sidebar update event.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.enums.FolderStyle;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettFolderStyle extends BaseSpinnerSetting<Folder> {
	public SettFolderStyle() {
		super(Folder.class, R.id.vFolderStyle, R.id.setFolderStyleDefault, R.id.setFolderStyleCustom, R.id.setFolderStyleUseCustom, R.string.folder_style, FolderStyle.getSpinnerItems());
	}

	@Override
	public int getPositionForValue(int value) {
		// Maps a stored id to its spinner position through the enum ordinal. Together with
		// getValueForPosition it must round-trip, so that choosing a position and reopening the
		// setting reselects the same entry.
		return FolderStyle.getById(value).ordinal();
	}

	@Override
	public int getValueForPosition(int position) {
		return FolderStyle.getByPosition(position).getId();
	}

	@Override
	public Integer getValue(Folder item, boolean getDefault) {
		return (getDefault) ? Integer.valueOf(MainApp.getPrefs().folderDisplayType()) : item.getDisplayType();
	}

	@Override
	public void setValue(Folder item, boolean setDefault, Integer value) {
		if (setDefault) {
			MainApp.getPrefs().folderDisplayType(value);
		} else {
			item.setDisplayType(value);
		}
	}

	@Override
	public boolean isUseCustom(Folder item) {

		return item.isDisplayTypeCustom();
	}

	@Override
	public void setUseCustom(Folder item, boolean useCustom) {
		item.setDisplayTypeCustom(useCustom);
	}

	@Override
	public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
		BusProvider.getBus().post(new UpdateSidebarEvent(sidebarID).withUpdateFlags(true, false));
	}
}
