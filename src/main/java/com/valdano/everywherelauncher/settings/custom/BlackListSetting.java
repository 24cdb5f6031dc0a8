/*
 * A settings row whose value is an enabled flag plus a number, shown as that number, and whose
 * click opens a blacklist dialog only once a required permission is granted. For the
 * BlacklistedApp type, the accessibility service must be enabled. For every other type, the
 * recent-apps provider must report permission. When the check fails, showPermissionDialog either
 * asks the accessibility manager to enable itself or shows an info dialog. That dialog's event is
 * routed by DialogHandler into onDialogEvent, and a positive answer there opens the matching
 * system settings screen.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.fragments.dialogs.DialogBlacklist;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.everywherelauncher.accessibility.AccessibilityManagerImpl;
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider;
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.interfaces.IDialogHandler;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.BaseDialogSetting;

public class BlackListSetting
{
    /**
     * Value held by the setting. The enabled flag is stored but plays no part in the row text.
     */
    public static class Data
    {
        public boolean enabled;
        public int value;

        public Data(boolean enabled, int value)
        {
            this.enabled = enabled;
            this.value = value;
        }

        /**
         * Renders only value, e.g. Data(true, 3) gives "3".
         */
        public String getValueString()
        {
            return String.valueOf(value);
        }
    }

    public static class Setting<CLASS, SettData extends ISettData<Data, CLASS, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, CLASS, SettData, VH>> extends BaseDialogSetting<CLASS, Data, SettData, VH>
    {
        /**
         * Fixed at construction; it decides which permission is checked, which request is made and
         * which system settings screen is opened.
         */
        private AppSettingType settingType;

        public Setting(MySettData data, AppSettingType settingType)
        {
            // The base setting is keyed by the runtime class of data and takes its title and icon.
            super(data.getClass(), data, data.title, data.icon);
            this.settingType = settingType;
            setInfo(data.info);
            setDependency(data.dependency, data.dependencyValue);
        }

        @Override
        protected String getValueText(SettData settData, boolean inherited, CLASS clazz)
        {
            // The cast relies on the stored value being a Data; the inherited flag selects which
            // level's value is read for clazz.
            Data data = (Data) getValue(clazz, inherited);
            return data.getValueString();
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        protected void showDialog(VH vh, Activity context, ViewDataBinding binding, SettData settData, boolean inherited, CLASS clazz)
        {
            // Each branch returns early on a missing permission, so the blacklist dialog is
            // created only after the check for this setting type passes.
            if (settingType == AppSettingType.BlacklistedApp)
            {
                if (AccessibilityManagerImpl.INSTANCE.isEnabled() == false)
                {
                    showPermissionDialog((FragmentActivity) context);
                    return;
                }
            }
            else
            {
                if (RecentAppsUtilProvider.INSTANCE.getInstance().hasPermission() == false)
                {
                    showPermissionDialog((FragmentActivity) context);
                    return;
                }
            }

            // The dialog receives this setting's id and type, so it works on the same blacklist
            // kind that was checked above.
            DialogBlacklist dlg = DialogBlacklist.Companion.newInstance(getSettingId(), settingType, true);
            dlg.show((FragmentActivity) context);
        }

        /**
         * For BlacklistedApp the accessibility manager handles the request. For other types an
         * info dialog is shown, and its positive answer later leads to openPermissionSettings.
         */
        private void showPermissionDialog(FragmentActivity activity)
        {
            if (settingType == AppSettingType.BlacklistedApp)
            {
                // The setting id is passed along with the request.
                AccessibilityManagerImpl.INSTANCE.requestEnable(activity, getSettingId());
            }
            else
            {
                // The info dialog uses the setting id as its dialog id and follows the dark-theme
                // preference. Its title and text ask for usage statistics access, with yes and
                // cancel buttons.
                DialogInfo dlg = DialogInfo.Companion.newInstance(this.getSettingId(), PrefManager.INSTANCE.getPrefs().darkTheme() , R.string.dlg_enable_usage_statistics_title, R.string.dlg_enable_usage_statistics_text, R.string.yes, R.string.cancel, null, true, null);
                dlg.show(activity);
            }
        }

        /**
         * Both branches start a system settings activity on the given context. Accessibility
         * settings are used for BlacklistedApp, and usage access settings otherwise.
         */
        private void openPermissionSettings(Activity context)
        {
            if (settingType == AppSettingType.BlacklistedApp)
            {
                Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                context.startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                context.startActivity(intent);
            }
        }

        @Override
        public void onDialogEvent(int code, Activity context, boolean inherited, CLASS clazz, Object event)
        {
            // Only the positive button of the info dialog opens the permission settings.
            if (event instanceof DialogInfo.DialogInfoEvent && ((DialogInfo.DialogInfoEvent) event).button == DialogAction.POSITIVE)
                openPermissionSettings(context);
        }
    }

    /**
     * Handler for DialogInfoEvent; getEventClass declares which event type it accepts.
     */
    public static class DialogHandler implements IDialogHandler<DialogInfo.DialogInfoEvent>
    {

        @Override
        public Class<DialogInfo.DialogInfoEvent> getEventClass()
        {
            return DialogInfo.DialogInfoEvent.class;
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public <CLASS, SD extends ISettData<DialogInfo.DialogInfoEvent, CLASS, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<DialogInfo.DialogInfoEvent, CLASS, SD, VH>> boolean handleDialogEvent(SettingsFragment fragment, ISetting setting, int pos, Activity activity, DialogInfo.DialogInfoEvent event, boolean inherited, CLASS clazz)
        {
            // Forwards the event unchanged to the setting, with pos as the code. It always returns
            // true, whatever the setting does with the event.
            setting.onDialogEvent(pos, activity, inherited, clazz, event);
            return true;
        }
    }
}
