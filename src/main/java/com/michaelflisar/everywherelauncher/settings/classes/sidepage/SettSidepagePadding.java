/*
 * Defines the side page padding setting, a PaddingSetting.Data with top, right, bottom and left
 * values and a range. Global padding sits in four preference entries. A sidebar's own padding sits
 * in four matching columns, with HASCUSTOMPAGEPADDING holding its enabled state. Both readers and
 * both writers use the same top, right, bottom, left order, so each side lands in its matching
 * field. The upper bound comes from the display width at the moment the object is created.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidepage;

import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.PaddingSetting;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.michaelflisar.swissarmy.utils.Tools;

public class SettSidepagePadding<SettData extends ISettData<PaddingSetting.Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<PaddingSetting.Data, SettData, VH>> extends MySettData<PaddingSetting.Data, SettData, VH> {

    /**
     * Lower bound for every Data built here, so zero is the smallest padding carried.
     */
    private int minValue5 = 0;
    /**
     * Computed once, as a field initializer that runs before the constructor body. It takes the x
     * component of the display size and converts it from px to dp. The int cast drops the
     * fraction, so 392.7 dp becomes 392. A later change in display size does not update it for
     * this instance.
     */
    private int maxValue5 = (int) Tools.pxToDp(Tools.getDisplaySize(AppProvider.INSTANCE.getApp().getContext()).x, AppProvider.INSTANCE.getApp().getContext());

    public SettSidepagePadding() {
        initialize(Type.Text, -1, R.string.settings_sidepage_padding, null, null, null, null, null, (setting, activity, type, data) ->
                RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));

        setGlobalAccessors(
                () -> {
                    return
                            new PaddingSetting.Data
                                    (
                                            PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingTop(),
                                            PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingRight(),
                                            PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingBottom(),
                                            PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingLeft(),
                                            minValue5, maxValue5
                                    );
                },
                (value) -> {
                    // Entries are written in the order the reader passes them to the Data
                    // constructor, so no two sides get swapped.
                    PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingTop(value.top);
                    PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingRight(value.right);
                    PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingBottom(value.bottom);
                    PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingLeft(value.left);
                    // Returns true as the global writer result; the per-sidebar writer below
                    // returns nothing.
                    return true;
                }
        );

        setValueAccessors(
                (data) -> {
                    return
                            new PaddingSetting.Data
                                    (
                                            DBColumns.get(data.getSidebar(), Sidebar.PAGEPADDINGTOP),
                                            DBColumns.get(data.getSidebar(), Sidebar.PAGEPADDINGRIGHT),
                                            DBColumns.get(data.getSidebar(), Sidebar.PAGEPADDINGBOTTOM),
                                            DBColumns.get(data.getSidebar(), Sidebar.PAGEPADDINGLEFT),
                                            minValue5, maxValue5
                                    );
                },
                (data, value) -> {
                    DBColumns.put(data.getSidebar(), Sidebar.PAGEPADDINGTOP, value.top);
                    DBColumns.put(data.getSidebar(), Sidebar.PAGEPADDINGRIGHT, value.right);
                    DBColumns.put(data.getSidebar(), Sidebar.PAGEPADDINGBOTTOM, value.bottom);
                    DBColumns.put(data.getSidebar(), Sidebar.PAGEPADDINGLEFT, value.left);
                    // updateItem is called once, after all four columns are set, so it sees the
                    // complete new padding.
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(data.getSidebar(), true, null);
                }
        );

        setEnabledAccessors(
                (data) -> DBColumns.isOn(data.getSidebar(), Sidebar.HASCUSTOMPAGEPADDING),
                (data, enabled) -> {
                    // The flag is written first, then the sidebar gets one update, the same order
                    // as the value writer.
                    DBColumns.put(data.getSidebar(), Sidebar.HASCUSTOMPAGEPADDING, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(data.getSidebar(), true, null);
                }
        );
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback controller) {
        return new PaddingSetting.Setting<>(this, controller);
    }
}
