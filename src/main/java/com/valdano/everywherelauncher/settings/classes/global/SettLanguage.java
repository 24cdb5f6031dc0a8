/*
 * Spinner setting for the app language. Spinner positions are mapped to Language ids through the
 * Language enum, and the chosen id is stored in MainApp's preferences. After a change,
 * handleActivityAction applies the stored locale, recreates the current activity, signals the main
 * activity through the bus, and restarts the sidebar service.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.RecreateMainActivityEvent;
import com.valdano.everywherelauncher.enums.Language;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlySpinnerSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettLanguage extends BaseGlobalOnlySpinnerSetting
{
    public SettLanguage()
    {
        super(R.string.language, R.string.language, GoogleMaterial.Icon.gmd_language, Language.getItems());
    }

    @Override
    public int toSelectionIndex(int value)
    {
        // Converts a stored id to its spinner position via the enum ordinal; fromSelectionIndex
        // reverses this, so the two must stay consistent with Language's order.
        return Language.fromId(value).ordinal();
    }

    @Override
    public int fromSelectionIndex(int index)
    {
        return Language.fromIndex(index).getId();
    }

    @Override
    protected Integer getGlobalValue()
    {
        // Returns the spinner position, not the raw id: the stored id is resolved to a Language
        // and then its ordinal is taken.
        return Language.fromId(MainApp.getPrefs().languageId()).ordinal();
    }

    @Override
    protected void storeGlobalValue(Integer value)
    {
        // The value is written as the language id that handleActivityAction resolves with
        // Language.fromId.
        MainApp.getPrefs().languageId(value);
    }

    @Override
    protected void handleActivityAction(FragmentActivity activity)
    {
        // set correct language
        Tools.a(activity, Language.fromId(MainApp.getPrefs().languageId()).getLocale());

        // recreate activity --> needed?
        activity.recreate();

        // recreate main activity and refresh the sidebar
        BusProvider.getInstance().c(new RecreateMainActivityEvent(true));
        // Restarts the sidebar service so it picks up the new language as well.
        refreshSidebar();
    }

    @Override
    protected void bindViewHolder(ISettingsViewHolder holder, SettingsManager manager, FragmentActivity activity, ViewDataBinding binding)
    {

    }

    private void refreshSidebar()
    {
        // Uses the application context rather than the activity that was just recreated.
        SidebarUtil.restartService(MainApp.getContext());
    }
}
