/*
 * Drives a spinner setting whose selected Integer is stored once for the app rather than per
 * relation. Base-class loads and stores with a GlobalSetting relation are rerouted to
 * getGlobalValue and storeGlobalValue, ignoring the relation and the UI-context flag. View binding
 * is narrowed too: bindSettingView drops the handle, sidebar, folder, category and save-on-change
 * arguments and hands the rest to bindViewHolder. Adding for specific ids becomes
 * handleActivityAction, and items are always built active; all overrides are final.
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
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.List;

public abstract class BaseGlobalOnlySpinnerSetting extends BaseSpinnerSetting<GlobalSetting> {
	public BaseGlobalOnlySpinnerSetting(@StringRes int titleRes, @StringRes int summaryRes, @Nullable IIcon icon, List<String> spinnerItems) {
		// Spinner entries go to the base as given; the relation class is fixed to GlobalSetting
		// and three integer slots are -1.
		super(GlobalSetting.class, -1, titleRes, -1, -1, summaryRes, icon, spinnerItems);
	}


	/**
	 * Returns the global value of this setting.
	 */
	protected abstract Integer getGlobalValue();

	/**
	 * Gets each value passed to storeValue unchanged, null included.
	 */
	protected abstract void storeGlobalValue(Integer newValue);


	@Override
	protected final Integer loadValue(@NonNull GlobalSetting relation, boolean isUiContext) {
		return getGlobalValue();
	}

	@Override
	protected final void storeValue(@NonNull GlobalSetting relation, boolean isUiContext, Integer newValue) {
		storeGlobalValue(newValue);
	}

	@Override
	public final boolean hasValue(@NonNull GlobalSetting relation) {
		// No value is kept per relation, so this is false for any relation.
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
		// Category and ids are dropped; the activity alone reaches the subclass.
		handleActivityAction(activity);
	}


	/**
	 * Subclass hook for binding the row; it receives only the holder, manager, activity and
	 * binding, not the handle, sidebar or folder.
	 */
	protected abstract void bindViewHolder(ISettingsViewHolder settingHolder, SettingsManager settingsManager, FragmentActivity activity, ViewDataBinding dataBinding);

	@Override
	public final void bindSettingView(ISettingsViewHolder settingHolder, SettingsManager settingsManager, FragmentActivity activity, ViewDataBinding dataBinding, Handle handle, Sidebar sidebar, int settingsCategory, Folder folder, boolean onlySaveValuesOnChange) {
		bindViewHolder(settingHolder, settingsManager, activity, dataBinding);
	}

	@Override
	public final <P extends IItem & IExpandable> BaseSettingsItem<P, Integer, GlobalSetting, ?> createSettingItem(boolean isActive, BaseSettingsManagerFragment settingsManagerFragment, boolean onlySaveValuesOnChange) {
		//a global only setting is always created as active
		return super.createSettingItem(true, settingsManagerFragment, onlySaveValuesOnChange);
	}
}
