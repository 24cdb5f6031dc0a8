/*
 * Wraps a sidebar animation choice so a RecyclerView preference list can show and edit it as a
 * dialog-backed setting. AnimationData carries the chosen SidebarAnim and supplies its id and
 * localized name. Setting shows that name as the row's value and, when the row opens its dialog,
 * launches DialogAnimation keyed by this setting's id.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.enums.SidebarAnim;
import com.valdano.everywherelauncher.fragments.dialogs.DialogAnimation;
import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.BaseDialogSetting;

public class AnimationSetting
{
	/**
	 * The SidebarAnim passed to the constructor is never replaced, and every accessor reads it, so
	 * a null animation makes getAnimationId and getDisplayValue throw.
	 */
	public static class AnimationData
	{
		private SidebarAnim mSidebarAnimation;

		public AnimationData(SidebarAnim sidebarAnimation)
		{
			mSidebarAnimation = sidebarAnimation;
		}

		public SidebarAnim getAnimation()
		{
			return mSidebarAnimation;
		}

		public int getAnimationId()
		{
			return mSidebarAnimation.getId();
		}

		public String getDisplayValue()
		{
			// Resolves the name resource through the application context, so the text follows the
			// app's current locale.
			return MainApp.get().getString(mSidebarAnimation.getNameRes());
		}
	}

	public static class Setting<CLASS, SettData extends ISettData<AnimationData, CLASS, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<AnimationData, CLASS, SettData, VH>> extends BaseDialogSetting<CLASS, AnimationData, SettData, VH>
	{
		public Setting(MySettData setting)
		{
			super((Class<SettData>) setting.getClass(), setting, setting.mTitle, setting.mIIcon);
			// A subtitle value of -1 means there is none, so withSubTitle is skipped and the row
			// shows only its title.
			if (setting.mSubTitle != -1)
			{
				withSubTitle(setting.mSubTitle);
			}
			withIconSetup(setting.mIconPadding, setting.mIconColor);
		}

		@Override
		protected String getDisplayValue(SettData setting, boolean usesDefault, CLASS settings)
		{
			return getValue(settings, usesDefault).getDisplayValue();
		}

		@Override
		protected void showCustomDialog(VH holder, Activity activity, ViewDataBinding binding, SettData setting, boolean usesDefault, CLASS settings)
		{
			// Passes the setting id and the usesDefault flag on to the dialog; the cast requires
			// the hosting activity to be a FragmentActivity, otherwise it throws
			// ClassCastException.
			DialogAnimation.create(getSettingId(), usesDefault).show((FragmentActivity) activity);
		}
	}
}
