/*
 * Declares a Boolean settings entry built from R.string.hideFastAddItemFromAppsLongPressMenu and
 * R.string.various_hide_fast_add_item, with both remaining arguments null.
 */
package com.valdano.everywherelauncher.settings.classes.popup;

import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

/**
 * The value type is fixed to Boolean, while SettData and VH stay generic and are passed through to
 * MySettData.
 */
public class SettRemoveFastAddItemFromLongPress<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH> {
	public SettRemoveFastAddItemFromLongPress() {
		this.createBoolData(
				R.string.hideFastAddItemFromAppsLongPressMenu,
				R.string.various_hide_fast_add_item,
				null,
				null
			);
		// withGlobal() runs on the same instance only after createBoolData returns, inside the
		// constructor.
		this.withGlobal();
	}
}
