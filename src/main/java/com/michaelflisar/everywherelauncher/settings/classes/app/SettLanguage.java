/*
 * Defines the language setting as an integer list whose choices come from LanguageEnumHelper, with
 * the chosen id kept in the languageId preference. On change, the callback looks up the Language
 * matching the stored id and hands its locale, with the activity, to a helper. It then recreates
 * that activity and posts an event for the main activity to be recreated too. Last, it initializes
 * the sidebar manager again so the overlay follows the new language.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.enums.Language;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.LanguageEnumHelper;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.events.RecreateMainActivityEvent;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettLanguage <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>  extends MySettData<Integer, SettData, VH>
{
    public SettLanguage() {
        // The callback ignores its integer argument and reads languageId back from preferences, so
        // the locale used is whatever is stored when the callback runs.
        addList(R.string.languageId, R.string.language, GoogleMaterial.Icon.gmd_language, (view, activity, integer, extra) -> {

            // 0. update the locale
            Tools.C(activity, EnumUtil.INSTANCE.findById(Language.values(), PrefManager.INSTANCE.getPreferenceManager().languageId()).getLocale());
            // Recreation comes after the locale step so that the rebuilt activity is created with
            // the new locale in place.
            activity.recreate();
            // Recreating this activity alone would leave the main activity in the old language, so
            // an event is posted for it as well.
            EventManagerProvider.INSTANCE.getEventManager().post(new RecreateMainActivityEvent(true));
            // Rebuilds the notification so its text follows the newly selected language.
            // restarts the running overlay service, which rebuilds its notification
            SidebarManagerProvider.INSTANCE.getInstance().initialize();
        }, LanguageEnumHelper.INSTANCE, false);
        // Reads and writes the same languageId that the callback looks up, which keeps the list
        // selection and the applied locale in step.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().languageId(),
                newValue -> PrefManager.INSTANCE.getPreferenceManager().languageId(newValue)
        );
    }
}
