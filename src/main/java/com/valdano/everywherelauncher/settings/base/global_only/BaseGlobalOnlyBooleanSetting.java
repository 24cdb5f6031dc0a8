/*
 * Adapts the per-relation boolean setting base to a single app-wide value. Loads and stores that
 * the base issues with a GlobalSetting relation are routed to getGlobalValue and storeGlobalValue,
 * so neither the relation nor the UI-context flag affects the result. Requests to add the setting
 * for specific ids are replaced by handleActivityAction, and the built item is always active. All
 * overrides are final, leaving subclasses only the abstract hooks.
 */
package com.valdano.everywherelauncher.settings.base.global_only;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.classes.GlobalSetting;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseGlobalOnlyBooleanSetting extends BaseBooleanSetting<GlobalSetting> {
	public BaseGlobalOnlyBooleanSetting(@StringRes int titleRes, @StringRes int summaryRes, @Nullable IIcon icon) {
		// Subclasses give only title, summary and icon; the relation type is fixed to
		// GlobalSetting and the three other integer slots are passed as -1.
		super(GlobalSetting.class, -1, titleRes, -1, -1, summaryRes, icon);
	}


	/**
	 * Returns the global value of this setting.
	 */
	protected abstract Boolean getGlobalValue();

	/**
	 * Receives each value passed to storeValue, including null, since the type is a boxed Boolean.
	 */
	protected abstract void storeGlobalValue(Boolean newValue);


	@Override
	protected final Boolean loadValue(@NonNull GlobalSetting relation, boolean isUiContext) {
		return getGlobalValue();
	}

	@Override
	protected final void storeValue(@NonNull GlobalSetting relation, boolean isUiContext, Boolean newValue) {
		storeGlobalValue(newValue);
	}

	@Override
	public final boolean hasValue(@NonNull GlobalSetting relation) {
		// False for every relation, as no value is held per relation.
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
		handleActivityAction(activity);
	}

	@Override
	public final <P extends IItem & IExpandable> BaseSettingsItem<P, Boolean, GlobalSetting, ?> createSettingItem(boolean isActive, BaseSettingsManagerFragment settingsManagerFragment, boolean onlySaveValuesOnChange) {
		//a global only setting is always created as active
		return super.createSettingItem(true, settingsManagerFragment, onlySaveValuesOnChange);
	}
}
