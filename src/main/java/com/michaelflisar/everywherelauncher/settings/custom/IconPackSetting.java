/*
 * Lets the user pick an icon pack from a list dialog, stores the choice in the preferences, and
 * shows it as a row with the pack's name and app icon. IconPackData holds a package name and a
 * display name, taken either from the saved preferences or from a chosen list item. Setting opens
 * the dialog through DialogProvider. toIconPackData and onDialogItemSelected read a
 * DialogListEvent by the same rule: entry 0 means an empty package and name, and any other entry
 * is read as an IPhoneAppItem. onDialogItemSelected writes both preference values, which a later
 * no-argument IconPackData reads back.
 */
package com.michaelflisar.everywherelauncher.settings.custom;

import android.app.Activity;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.dialogs.events.DialogListEvent;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.core.models.providers.ItemProvider;
import com.michaelflisar.everywherelauncher.db.providers.IVersionManager;
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.ui.providers.DialogProvider;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class IconPackSetting extends DialogListSetting<IconPackSetting.IconPackData>
{
    /**
     * An empty package name stands for no icon pack in both getText and loadImage.
     */
    public static class IconPackData implements DialogListSetting.BaseData
    {
        private String iconPack;
        private String iconPackName;

        /**
         * Reads the saved choice, so it reflects the last values written by onDialogItemSelected.
         */
        public IconPackData()
        {
            iconPack = PrefManager.INSTANCE.getPreferenceManager().iconPack();
            iconPackName = PrefManager.INSTANCE.getPreferenceManager().iconPackName();
        }

        public IconPackData(String iconPack, String iconPackName)
        {
            this.iconPack = iconPack;
            this.iconPackName = iconPackName;
        }

        @Override
        public CharSequence getText()
        {
            // An empty package shows the localized none string and ignores the stored name;
            // otherwise the stored display name is shown.
            return iconPack.length() == 0 ? AppProvider.INSTANCE.getApp().getContext().getString(R.string.none) : iconPackName;
        }

        @Override
        public void loadImage(ImageView iconView)
        {
            if (iconPack == null || iconPack.length() == 0)
                iconView.setImageDrawable(null);
            else
            {
                // The icon is that of the installed app with the pack's package name. When no app
                // is found for that package the image is cleared, so a recycled view does not keep
                // an older icon.
                IPhoneAppItem app = ItemProvider.INSTANCE.getInstance().getPhoneAppItemByPackage(iconPack);
                if (app != null)
                    ImageManagerProvider.INSTANCE.getInstance().loadAppIcon(app, null, null, iconView);
                else
                    iconView.setImageDrawable(null);
            }
        }
    }


    /**
     * Extends the raw DialogListSetting.Setting, so toData is declared with BaseData and gets its
     * IconPackData from toIconPackData.
     */
    public static class Setting<SettData extends ISettData<IconPackData, SettData, VH>,  VH extends RecyclerView.ViewHolder & ISettingsViewHolder<IconPackData, SettData, VH>> extends DialogListSetting.Setting
    {
        @Override
        protected DialogListSetting.BaseData toData(DialogListEvent event)
        {
            return toIconPackData(event);
        }

        public Setting(MySettData data, IIDSetCallback callback)
        {
            super(data, callback);
        }

        protected IconPackData toIconPackData(DialogListEvent event)
        {
            // the first list entry stands for "no icon pack"
            if (event.getIndex(0) == 0)
                return new IconPackData("", "");

            // Any other index is expected to carry an IPhoneAppItem; for example, picking an app
            // with package p and name n yields IconPackData(p, n).
            IPhoneAppItem app = (IPhoneAppItem)event.getItem(0);
            return new IconPackData(app.getPackageName(), app.getName());
        }

        @Override
        protected void showPicker(RecyclerView.ViewHolder viewHolder, Activity activity, ViewDataBinding binding, ISettData setData, boolean disabled, Object optBundle)
        {
            // The dialog opens only when the version manager allows it for this activity;
            // otherwise the click does nothing. The activity must be a FragmentActivity, as it is
            // cast for both calls.
            IVersionManager versionmanager = VersionManagerProvider.INSTANCE.get();
            if (versionmanager.shouldShowDialog((FragmentActivity) activity))
            {
                DialogProvider.INSTANCE.get().showIconPackDialog(true, (FragmentActivity) activity, binding, getSettingId().getId(), true);
            }
        }


        @Override
        protected void onDialogItemSelected(int requestCode, Activity activity, boolean disabled, Object mapInfos, DialogListEvent value)
        {
            // Mirrors toIconPackData: index 0 clears both preference values, and any other index
            // stores the item's package and name, so a new IconPackData shows the same text and
            // icon as the converted event.
            if (value.getIndex(0) == 0)
            {
                PrefManager.INSTANCE.getPreferenceManager().iconPack("");
                PrefManager.INSTANCE.getPreferenceManager().iconPackName("");
            }
            else
            {
                IPhoneAppItem item = (IPhoneAppItem)value.getItem(0);
                PrefManager.INSTANCE.getPreferenceManager().iconPack(item.getPackageName());
                PrefManager.INSTANCE.getPreferenceManager().iconPackName(item.getName());
            }
            // Logs the package as read back from the preferences after the write.
            L2.log("IconPack: %s", PrefManager.INSTANCE.getPreferenceManager().iconPack());
        }
    }
}
