/*
 * Defines the sidebar padding setting, a pair of dp numbers where the first is the outside padding
 * and the second the inside padding. Its upper bound is derived once per instance from the screen
 * size, so the range handed to the editor ends at the short side of the display in dp. App-wide
 * values come from the preference manager and per-sidebar values from the SIDEBARPADDINGOUTSIDE
 * and SIDEBARPADDINGINSIDE columns. HASCUSTOMSIDEBARPADDING is the enabled state for the pair.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar;

import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.TwoNumberSetting;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.michaelflisar.swissarmy.utils.Tools;

public class SettSidebarPadding <SettData extends ISettData<TwoNumberSetting.Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<TwoNumberSetting.Data, SettData, VH>> extends MySettData<TwoNumberSetting.Data, SettData, VH> {

    /**
     * The lower bound is 0, so no padding at all is a valid value for either number.
     */
    private int minValue3 = 0;
    /**
     * The screen size is read from the app context when the instance is created. This field must
     * stay declared above maxValue3, because field initializers run in textual order and maxValue3
     * reads it.
     */
    private Point screenSize = Tools.getScreenSize(AppProvider.INSTANCE.getApp().getContext());
    /**
     * The smaller of width and height is converted from px to dp and then cut to an int by the
     * cast. If the conversion divides by a density factor of 2.625, a 1080 px short side gives
     * 411.4, stored as 411.
     */
    private int maxValue3 = (int)Tools.convertPxToDp(Math.min(screenSize.x, screenSize.y), AppProvider.INSTANCE.getApp().getContext());
    private int stepSize = 1;
    /**
     * These unit and title label resources are passed unchanged into every Data built below.
     */
    private int firstUnitLabel = R.string.number1_dp;
    private int secondUnitLabel = R.string.number2_dp;
    private int outsidePaddingLabel = R.string.settings_sidebar_outside_padding;
    private int insidePaddingLabel = R.string.settings_sidebar_inside_padding;

    public SettSidebarPadding() {
        initialize(MySettData.Type.Text,
                -1,
                R.string.settings_sidepage_padding,
                null,
                null,
                null,
                null,
                null,
                (id, activity, data, values) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(values), false));
        // The global writer stores value1 as the outside padding and value2 as the inside padding,
        // then returns true.
        setGlobalAccessors(() -> new TwoNumberSetting.Data(PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingOutside(), PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingInside(), minValue3, maxValue3, stepSize, secondUnitLabel, firstUnitLabel, outsidePaddingLabel, insidePaddingLabel), data -> {
            PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingOutside(data.value1);
            PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingInside(data.value2);
            return true;
        });
        // Both padding columns are written before the single updateItem call, so the pair is sent
        // together.
        setValueAccessors(values -> new TwoNumberSetting.Data(DBColumns.get(values.getSidebar(), Sidebar.SIDEBARPADDINGOUTSIDE), DBColumns.get(values.getSidebar(), Sidebar.SIDEBARPADDINGINSIDE), minValue3, maxValue3, stepSize, secondUnitLabel, firstUnitLabel, outsidePaddingLabel, insidePaddingLabel), (values, data) -> {
            DBColumns.put(values.getSidebar(), Sidebar.SIDEBARPADDINGOUTSIDE, data.value1);
            DBColumns.put(values.getSidebar(), Sidebar.SIDEBARPADDINGINSIDE, data.value2);
            RxDBUpdateManagerProvider.INSTANCE.get().updateItem(values.getSidebar(), true, null);
        });
        // Toggling the custom flag writes the column and passes it to updateItem at once, separate
        // from any value write.
        setEnabledAccessors(values -> DBColumns.isOn(values.getSidebar(), Sidebar.HASCUSTOMSIDEBARPADDING), (values, enabled ) -> {
            DBColumns.put(values.getSidebar(), Sidebar.HASCUSTOMSIDEBARPADDING, enabled);
            RxDBUpdateManagerProvider.INSTANCE.get().updateItem(values.getSidebar(), true, null);
        });
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        // Returns the two-number editor bound to this data.
        return new TwoNumberSetting.Setting<>(this, callback);
    }
}
