/*
 * Backs an Integer number setting with one app-wide value instead of one per relation. Load and
 * store requests from the number-setting base each carry a GlobalSetting relation, and they go
 * straight to getGlobalValue and storeGlobalValue. The per-id add step is replaced by
 * handleActivityAction, and the settings item is always created active. Because every override is
 * final, a subclass only implements the three abstract hooks.
 */
package com.valdano.everywherelauncher.settings.base.global_only;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.classes.GlobalSetting;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseGlobalOnlyNumberSetting extends BaseNumberSetting<GlobalSetting> {
	public BaseGlobalOnlyNumberSetting(@StringRes int titleRes, @StringRes int summaryRes, @Nullable IIcon icon, int minValue, int maxValue, int stepDelta, int suffixRes, boolean showExclamationOnlyIfTextChanged) {
		// Range, step, suffix and the exclamation flag pass to the base unchanged; the relation
		// class is fixed to GlobalSetting and three integer slots are -1.
		super(GlobalSetting.class, -1, titleRes, -1, -1, summaryRes, icon, minValue, maxValue, stepDelta, suffixRes, showExclamationOnlyIfTextChanged);
	}


	/**
	 * Returns the global value of this setting.
	 */
	protected abstract Integer getGlobalValue();

	/**
	 * Called for every storeValue with the value exactly as given; no range check against minValue
	 * or maxValue happens in this class.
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
		// Always false, whatever the relation.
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
	public final <P extends IItem & IExpandable> BaseSettingsItem<P, Integer, GlobalSetting, ?> createSettingItem(boolean isActive, BaseSettingsManagerFragment settingsManagerFragment, boolean onlySaveValuesOnChange) {
		//a global only setting is always created as active
		return super.createSettingItem(true, settingsManagerFragment, onlySaveValuesOnChange);
	}
}
