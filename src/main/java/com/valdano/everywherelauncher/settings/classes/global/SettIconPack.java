/*
 * Lets the user pick an icon pack from a list dialog built by IconPackManager, shown only when
 * VersionUtil reports the feature as available. The selection is not saved through
 * storeGlobalValue. onDialogEvent writes both the pack package and its display name straight into
 * MainApp's preferences, then reloads icons. getGlobalValue later reads those two values back for
 * the row text.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyTextDialogSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.lumberjack.L;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettIconPack extends BaseGlobalOnlyTextDialogSetting
{
    public SettIconPack()
    {
        super(R.string.icon_pack, R.string.icon_pack, GoogleMaterial.Icon.gmd_android);
    }

    @Override
    protected String getGlobalValue()
    {
        // An empty package name means no pack is set, so the localized "none" text is shown
        // instead of the empty stored display name.
        if (MainApp.getPrefs().iconPack().length() == 0)
            return MainApp.getContext().getString(R.string.none);
        else
            return MainApp.getPrefs().iconPackName();
    }

    @Override
    protected void storeGlobalValue(String value)
    {
    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {

    }

    @Override
    protected void bindViewHolder(ISettingsViewHolder holder, SettingsManager manager, FragmentActivity activity, ViewDataBinding binding)
    {
        // If the feature is unavailable, nothing is shown from here.
        if (VersionUtil.isFeatureAvailable(activity))
        {
            final DialogList dialog = IconPackManager.createIconPackDialog(activity, binding, getDialogId(), true);
            showDialog(dialog, activity);
        }
    }

    @Override
    public boolean onDialogEvent(int extraId, FragmentActivity activity, BaseDialogEvent event, Handle handle, Sidebar sidebar, Folder folder)
    {
        // The event's type is not checked before this conversion, so every event reaching this
        // method is handled as a list-dialog result.
        final DialogList.DialogListEvent customButtonEvent2 = event.a();
        // Entry 0 is the "none" choice. Both preferences are cleared together so that
        // getGlobalValue's empty-package check shows "none".
        if (customButtonEvent2.a == 0)
        {
            // none: empty pack values
            MainApp.getPrefs().iconPack("");
            MainApp.getPrefs().iconPackName("");
        }
        else
        {
            // Any other entry must be a PhoneAppItem. Its package and name are stored as a pair,
            // so package "x.y" with name "Z" makes the row display "Z".
            final PhoneAppItem app = (PhoneAppItem) customButtonEvent2.b();
            MainApp.getPrefs().iconPack(app.getPackageName());
            MainApp.getPrefs().iconPackName(app.getName());
        }
        L.b("IconPack: %s", MainApp.getPrefs().iconPack());
        // Icons are reloaded after either branch so the chosen pack, or no pack, takes effect
        // immediately; the method returns true in every case.
        ImageManager.reloadIcons(activity, true);
        return true;
    }
}
