/*
 * Serves a text-dialog setting whose String value is one app-wide entry, not one per relation.
 * Every load and store from the base with a GlobalSetting relation lands in getGlobalValue or
 * storeGlobalValue, without reading the relation or the UI-context flag. bindSettingView keeps
 * only the holder, settings manager, activity and binding for bindViewHolder, and adding the
 * setting for specific ids is replaced by handleActivityAction. Items are always created active,
 * and each override is final.
 */
package com.valdano.everywherelauncher.settings.base.global_only;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.classes.GlobalSetting;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.base.custom.BaseTextDialogSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseGlobalOnlyTextDialogSetting extends BaseTextDialogSetting<GlobalSetting> {
	public BaseGlobalOnlyTextDialogSetting(@StringRes int titleRes, @StringRes int summary_res, @Nullable IIcon icon) {
		// Only title, summary and icon vary per subclass; GlobalSetting is fixed as the relation
		// class and -1 fills the three other integer slots.
		super(GlobalSetting.class, -1, titleRes, -1, -1, summary_res, icon);
	}


	/**
	 * Returns the global value of this setting.
	 */
	protected abstract String getGlobalValue();

	/**
	 * Receives each String from storeValue as passed, which may be null or empty.
	 */
	protected abstract void storeGlobalValue(String newValue);


	@Override
	protected final String loadValue(@NonNull GlobalSetting relation, boolean isUiContext) {
		return getGlobalValue();
	}

	@Override
	protected final void storeValue(@NonNull GlobalSetting relation, boolean isUiContext, String newValue) {
		storeGlobalValue(newValue);
	}

	@Override
	public final boolean hasValue(@NonNull GlobalSetting relation) {
		// False for all relations, as there is no per-relation value to report.
		return false;
	}

	@Override
	public final void saveValue(@NonNull GlobalSetting relation, boolean isUiContext) {
	}


	/**
	 * Called instead of adding the setting for specific ids.
	 */
	protected abstract void handleActivityAction(FragmentActivity activity);

	@Override
	public final void addMultiSettingForIds(int settingCategory, @NonNull FragmentActivity activity, long handleId, long sidebarId, long folderId) {
		// Forwards the activity only; the three ids and the category play no part.
		handleActivityAction(activity);
	}

	protected abstract void bindViewHolder(ISettingsViewHolder settingHolder, SettingsManager settingsManager, FragmentActivity activity, ViewDataBinding dataBinding);

	@Override
	public final void bindSettingView(ISettingsViewHolder settingHolder, SettingsManager settingsManager, FragmentActivity activity, ViewDataBinding dataBinding, Handle handle, Sidebar sidebar, int settingsCategory, Folder folder, boolean onlySaveValuesOnChange) {
		// Handle, sidebar, category, folder and the save-on-change flag are dropped before the
		// subclass binds the view.
		bindViewHolder(settingHolder, settingsManager, activity, dataBinding);
	}

	@Override
	public final <P extends IItem & IExpandable> BaseSettingsItem<P, String, GlobalSetting, ?> createSettingItem(boolean isActive, BaseSettingsManagerFragment settingsManagerFragment, boolean onlySaveValuesOnChange) {
		//a global only setting is always created as active
		return super.createSettingItem(true, settingsManagerFragment, onlySaveValuesOnChange);
	}
}
