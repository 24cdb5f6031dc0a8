/*
 * Defines the delay for a double click on a handle as a number entry with a warning icon, a red
 * info value and an explanatory summary. The shared value is read from and written to
 * doubleClickHandleDelay in the preference manager. The per-handle side is not wired with
 * accessors in this constructor; instead the setting is handed to the settings provider at the
 * end.
 */
package com.michaelflisar.everywherelauncher.settings.classes.handle;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHandleDoubleClickDelay
        <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleDoubleClickDelay() {

        // This uses the same argument layout as the width and sensitivity entries: three integers,
        // here 10, 1000 and 10, then the number1_ms format resource.
        addNumber(
                R.string.doubleClickHandleDelay,
                R.string.settings_handle_double_click_delay,
                GoogleMaterial.Icon.gmd_warning,
                (intData, activity, value, entityData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false),
                10,
                1000,
                10,
                R.string.number1_ms
        );
        setInfoRes(Color.RED);
        setSummaryRes(R.string.settings_handle_double_click_delay_info);

        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().doubleClickHandleDelay(),
                value -> PrefManager.INSTANCE.getPreferenceManager().doubleClickHandleDelay(value)
        );

        // This constructor itself sets no value or enabled accessors. This call runs after the
        // global accessors are set and passes this instance to the provider with two true flags.
        DBSettingsProvider.INSTANCE.getInstance().bindHandleDoubleClickDelay(this, true, true);
    }
}
