/*
 * Binds a Folder's boolean through getInvertListOrder and setInvertListOrder; the untyped relation
 * from the custom-only base is cast to Folder in readValue and applyValue.
 */
package com.valdano.everywherelauncher.settings.classes.custom;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.custom_only.BaseCustomOnlyBooleanSetting;

public abstract class SettFolderInvertListOrder extends BaseCustomOnlyBooleanSetting {

	@Override
	protected void applyValue(@NonNull Object relation, Boolean value) {
		// The cast holds only for Folder relations, matching the class passed to the constructor;
		// any other object throws ClassCastException.
		setInvertListOrder((Folder) relation, value);
	}

	@Override
	protected Boolean readValue(@NonNull Object relation) {
		return getInvertListOrder((Folder) relation);
	}

	public SettFolderInvertListOrder() {
		super(Folder.class, R.string.setting_invert_list_order, null);
	}

	@Nullable
	protected Boolean getInvertListOrder(@NonNull Folder folder) {
		return folder.f();
	}

	protected void setInvertListOrder(@NonNull Folder folder, Boolean value) {
		// The folder is updated before it is passed on, so the next call sees the new value.
		folder.a(value);
		MainApp.h().b(folder);
	}
}
