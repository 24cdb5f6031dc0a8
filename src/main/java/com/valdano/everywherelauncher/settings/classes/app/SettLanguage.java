/*
 * Shows the app language as a list setting. The entries come from LanguageEnumHelper, and the
 * stored value is the numeric language id in the shared prefs. On a change, the callback applies
 * the matching locale to the activity and recreates it. It then posts an event so the main
 * activity rebuilds as well, and refreshes the sidebar notification so its text follows the new
 * language.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.bus.BusManager;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.enums.Language;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.LanguageEnumHelper;
import com.michaelflisar.everywherelauncher.ui.OLD.events.RecreateMainActivityEvent;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettLanguage<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettLanguage() {
        // The second callback argument is used as the activity here. The locale lookup reads the
        // id back from the prefs, not from the callback's data, so it applies whatever id is
        // stored when the callback runs.
        initList(com.valdano.everywherelauncher.R.string.languageId, com.valdano.everywherelauncher.R.string.language, GoogleMaterial.Icon.gmd_language, (checkBox, activity, isChecked, data) -> {
            // apply the selected language and rebuild the visible UI
            Tools.setLocale(activity, EnumUtil.INSTANCE.findById(Language.values(), PrefManager.INSTANCE.getPrefs().languageId()).getLocale());
            // Recreating the activity lets its views reload their text under the locale just set.
            // Without this step, the current screen would keep the old language.
            activity.recreate();
            // Posting the event with true asks the main activity to recreate too. Only the
            // activity passed in is recreated directly.
            BusManager.post(new RecreateMainActivityEvent(true));
            // The notification is not part of any activity, so it is refreshed separately.
            // Otherwise it would keep the old language's text.
            SidebarManagerProvider.INSTANCE.get().updateNotification();
        }, LanguageEnumHelper.INSTANCE, false);
        setValueHandling(SettLanguage::getLanguageId, SettLanguage::setLanguageId);
    }

    private static Integer getLanguageId() { return PrefManager.INSTANCE.getPrefs().languageId(); }

    /**
     * The id is unboxed to an int, so a null Integer throws NullPointerException.
     */
    private static boolean setLanguageId(Integer value) { return PrefManager.INSTANCE.getPrefs().languageId(value.intValue()); }
}
