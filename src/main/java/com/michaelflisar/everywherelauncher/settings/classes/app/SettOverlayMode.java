/*
 * Defines the overlay mode setting as an integer list with entries from OverlayModeEnumHelper,
 * stored in the overlayModeId preference. Changing the selection resets the sidebar manager, as
 * the notch setting does, so the running overlay is rebuilt for the new mode. It carries both a
 * short summary and a longer hint.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.OverlayModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettOverlayMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>  extends MySettData<Integer, SettData, VH>
{
    public SettOverlayMode()
    {
        // The callback ignores the selected integer, so reset runs the same way whichever mode was
        // picked.
        addList(R.string.overlayModeId, R.string.overlay_mode_title, GoogleMaterial.Icon.gmd_phonelink_setup, (view, activity, integer, extra) -> {
            // resumes the overlay service and rebuilds its views
            SidebarManagerProvider.INSTANCE.getInstance().reset();
        }, OverlayModeEnumHelper.INSTANCE, false);
        // The getter and setter share overlayModeId, so the list selection and the stored
        // preference are one value.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().overlayModeId(), integer -> PrefManager.INSTANCE.getPreferenceManager().overlayModeId(integer));
        setSummaryRes(R.string.overlay_mode_text_short);
        // The hint uses the long text while the summary above uses the short one. The second
        // argument is true here, where the start-apps workaround setting passes false.
        setHint(R.string.overlay_mode_text_long, true);
    }
}
