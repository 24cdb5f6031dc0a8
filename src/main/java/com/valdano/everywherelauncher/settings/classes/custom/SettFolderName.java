/*
 * Reads and writes a Folder's text through getFolderName and setFolderName, casting the untyped
 * relation from the custom-only text base to Folder first.
 */
package com.valdano.everywherelauncher.settings.classes.custom;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.custom_only.BaseCustomOnlyTextSetting;

public abstract class SettFolderName extends BaseCustomOnlyTextSetting {

	@Override
	protected void applyValue(@NonNull Object relation, String value) {
		setFolderName((Folder) relation, value);
	}

	@Override
	protected String readValue(@NonNull Object relation) {
		return getFolderName((Folder) relation);
	}

	public SettFolderName() {
		super(Folder.class, R.string.folder_label, null);
	}

	@Nullable
	protected String getFolderName(@NonNull Folder folder) {
		// Annotated nullable, so readValue can hand null to the base.
		return folder.l();
	}

	protected void setFolderName(@NonNull Folder folder, String value) {
		// Set before the folder is passed on, so that call gets the updated name.
		folder.c(value);
		MainApp.h().b(folder);
	}
}
