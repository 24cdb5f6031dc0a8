/*
 * An icon-pack setting on DialogListSetting. The value is the chosen pack's package name and
 * display name, both kept in preferences. The list dialog opens only when VersionManagerImpl
 * allows the feature. Entry 0 means no pack and is stored as two empty strings; any other entry is
 * an IPhoneAppItem whose package and name are saved. The row shows a "none" text or the pack name,
 * and the icon of the installed app, or no image when none is set or found.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.app.Activity;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.implementations.classes.VersionManagerImpl;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleDialogUtilProvider;
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.data.utils.AppUtilImpl;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class IconPackSetting extends DialogListSetting<IconPackSetting.IconPackData>
{
    /**
     * One icon-pack choice: package name used to find the app, plus its display name.
     */
    public static class IconPackData implements BaseData
    {
        private String iconPack;
        private String iconPackName;

        /**
         * Builds the value from the currently stored preferences.
         */
        public IconPackData()
        {
            this.iconPack = PrefManager.INSTANCE.getPrefs().iconPack();
            this.iconPackName = PrefManager.INSTANCE.getPrefs().iconPackName();
        }

        public IconPackData(String iconPack, String iconPackName)
        {
            this.iconPack = iconPack;
            this.iconPackName = iconPackName;
        }

        @Override
        public CharSequence getDisplayText()
        {
            // An empty package shows the "none" string; otherwise the stored name is shown.
            return iconPack.length() == 0 ? MainApp.Companion.getContext().getString(R.string.none) : iconPackName;
        }

        @Override
        public void bindIcon(ImageView imageView)
        {
            // The image is cleared when no package is set or no installed app matches it;
            // otherwise the app's image is loaded into the view.
            if (iconPack == null || iconPack.length() == 0)
            {
                imageView.setImageDrawable(null);
            }
            else
            {
                IPhoneAppItem item = AppUtilImpl.INSTANCE.findApp(iconPack);
                if (item != null)
                    ImageManagerProvider.INSTANCE.getInstance().loadImage(item, null, null, imageView);
                else
                    imageView.setImageDrawable(null);
            }
        }
    }

    /**
     * Extends the raw DialogListSetting.Setting, so the overrides below take Object,
     * RecyclerView.ViewHolder and ISettData instead of the type parameters.
     */
    public static class Setting<CLASS, SETT extends ISettData<IconPackData, CLASS, SETT, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<IconPackData, CLASS, SETT, VH>> extends DialogListSetting.Setting
    {
        public Setting(MySettData data)
        {
            super(data);
        }

        @Override
        protected void onEventSelected(int position, Activity activity, boolean inherited, Object clazz, DialogList.DialogListEvent event)
        {
            // Index 0 is the "none" entry; both preferences are reset to empty strings, matching
            // createData.
            if (event.getIndex() == 0)
            {
                PrefManager.INSTANCE.getPrefs().iconPack("");
                PrefManager.INSTANCE.getPrefs().iconPackName("");
            }
            else
            {
                IPhoneAppItem item = (IPhoneAppItem) event.getItem();
                PrefManager.INSTANCE.getPrefs().iconPack(item.getPackageName());
                PrefManager.INSTANCE.getPrefs().iconPackName(item.getName());
            }
            // Logs the package now stored.
            L2.log("IconPack: %s", PrefManager.INSTANCE.getPrefs().iconPack());
        }

        @Override
        protected DialogListSetting.BaseData getDataFromEvent(DialogList.DialogListEvent event)
        {
            return createData(event);
        }

        @Override
        protected void showDialog(RecyclerView.ViewHolder vh, Activity context, ViewDataBinding binding, ISettData sett, boolean inherited, Object clazz)
        {
            FragmentActivity activity = (FragmentActivity) context;
            // Nothing is shown when the feature check fails; otherwise the shared icon-pack dialog
            // opens with this setting's id.
            if (VersionManagerImpl.INSTANCE.checkFeatureAllowed(activity))
                SimpleDialogUtilProvider.INSTANCE.getInstance().showIconPackDialog(true, activity, binding, getSettingId(), true);
        }

        /**
         * The same index-0 rule as onEventSelected: Index 0 gives an empty value, and any other
         * index gives the item's package and name. Both mappings have to stay in step.
         */
        protected IconPackData createData(DialogList.DialogListEvent event)
        {
            if (event.getIndex() == 0)
                return new IconPackData("", "");
            else
            {
                IPhoneAppItem item = (IPhoneAppItem) event.getItem();
                return new IconPackData(item.getPackageName(), item.getName());
            }
        }
    }
}
