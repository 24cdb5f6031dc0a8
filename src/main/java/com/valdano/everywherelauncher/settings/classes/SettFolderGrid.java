/*
 * Edits a folder's column and row counts together as one multi-number setting. The app preferences
 * supply the defaults, and per-folder values sit behind a single shared use-custom flag. Values
 * travel as a two-element list whose order is fixed by the sub-settings registered in the
 * constructor.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.BaseMultiNumberSetting;

import java.util.Arrays;
import java.util.List;

public class SettFolderGrid extends BaseMultiNumberSetting<Folder> {
	public SettFolderGrid() {
		super(Folder.class, R.id.vFolderColsOrRows, R.id.setFolderColsDefault, R.id.setFolderColsCustom,
				R.id.setFolderColsOrRowsUseCustom, R.string.settings_folder_cols_rows, 1, 20, 1,
				R.string.number1, R.string.number2, false);
		// Registration order sets the list indices: columns come first and become index 0, and
		// rows become index 1, which getValues and setValues rely on.
		addSubSetting(R.string.settings_folder_cols, R.id.setFolderColsDefault, R.id.setFolderColsCustom);
		addSubSetting(R.string.settings_folder_rows, R.id.setFolderRowsDefault, R.id.setFolderRowsCustom);
	}

	@Override
	protected List<Integer> getValues(Folder item, boolean getDefault) {
		return (getDefault) ? Arrays.asList(MainApp.getPrefs().folderCols(),
				MainApp.getPrefs().folderRows())
				: Arrays.asList(item.getCols(), item.getRows());
	}

	@Override
	protected void setValues(Folder item, boolean setDefault, List<Integer> values) {
		// Both entries are read by index, so values must hold at least two items; a shorter list
		// throws IndexOutOfBoundsException.
		if (setDefault) {
			MainApp.getPrefs().folderCols(values.get(0));
			MainApp.getPrefs().folderRows(values.get(1));
		} else {
			item.setCols(values.get(0));
			item.setRows(values.get(1));
		}
	}

	@Override
	protected boolean isUseCustom(Folder item) {
		// One flag covers both numbers, so columns and rows are customised or defaulted together.
		return item.isColsOrRowsCustom();
	}

	@Override
	protected void setUseCustom(Folder item, boolean useCustom) {
		item.setColsOrRowsCustom(useCustom);
	}

	@Override
	public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
		BusProvider.getBus().post(new UpdateSidebarEvent(sidebarID).withUpdateFlags(true, false));
	}
}
