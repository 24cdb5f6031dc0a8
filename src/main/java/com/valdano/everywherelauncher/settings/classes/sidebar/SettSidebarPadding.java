/*
 * Defines the sidebar padding setting, which edits an outside and an inside padding together as
 * one TwoNumberSetting.Data pair. The constructor wires three paths. A global getter/setter reads
 * and writes the two padding preferences. A per-sidebar getter/setter reads and writes the sidebar
 * record held in MyData and persists it. An enabled getter/setter turns the per-sidebar padding on
 * or off. Both getters build the pair with the same range, step, units and labels, so only the two
 * values differ between the global and the per-sidebar view.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.custom.TwoNumberSetting;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.swissarmy.utils.Tools;

public class SettSidebarPadding<SettData extends ISettData<TwoNumberSetting.Data, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<TwoNumberSetting.Data, MyData, SettData, VH>>
        extends MySettData<TwoNumberSetting.Data, SettData, VH>
{
    private int minValue = 0;
    /**
     * Read once per instance when the field initializer runs. It must stay above maxValue, because
     * Java runs field initializers in textual order and maxValue reads it.
     */
    private Point screenSize = Tools.getScreenSize(MainApp.Companion.getContext());
    // maximum padding in dp: the smaller screen dimension
    private int maxValue = (int) Tools.convertPixelsToDp(Math.min(screenSize.x, screenSize.y), MainApp.Companion.getContext());
    private int stepSize = 1;
    private int firstUnit = R.string.number1_dp;
    private int secondUnit = R.string.number2_dp;
    private int firstLabel = R.string.settings_sidebar_outside_padding;
    private int secondLabel = R.string.settings_sidebar_inside_padding;


    public SettSidebarPadding()
    {
        // The change callback passes the item that getDBItem derives from the old data to
        // notifyChanged, so the database update manager learns which item was edited.
        initCustom(MySettData.Type.Text, -1, R.string.settings_sidepage_padding, null, null, null, null, null,
                (code, activity, restart, oldData) ->
                        RxDBUpdateManagerImpl.INSTANCE.notifyChanged(getDBItem(oldData))
        );

        setGlobalGetterSetter(() -> loadPadding(),
                (data) -> savePadding(data));

        setCustomGetterSetter((data) -> readPadding(data),
                (data, newValue) -> writePadding(data, newValue)
        );

        setCustomEnabledGetterSetter((data) -> isPaddingEnabled(data),
                (data, enable) -> setPaddingEnabled(data, enable)
        );

    }

    private TwoNumberSetting.Data loadPadding()
    {
        // Outside padding goes into value1 and inside padding into value2. savePadding and
        // writePadding read the same two slots back in that order.
        return new TwoNumberSetting.Data(
                PrefManager.INSTANCE.getPrefs().sidebarPaddingOutside(),
                PrefManager.INSTANCE.getPrefs().sidebarPaddingInside(),
                minValue, maxValue, stepSize, secondUnit, firstUnit, firstLabel, secondLabel);
    }

    private static boolean savePadding(TwoNumberSetting.Data data)
    {
        PrefManager.INSTANCE.getPrefs().sidebarPaddingOutside(data.value1);
        PrefManager.INSTANCE.getPrefs().sidebarPaddingInside(data.value2);
        // Always reports true; the results of the two preference setters are not checked.
        return true;
    }

    /**
     * Builds the pair from the sidebar stored in MyData instead of from preferences, using the
     * same range, step, units and labels as loadPadding.
     */
    private TwoNumberSetting.Data readPadding(MyData data)
    {
        return new TwoNumberSetting.Data(
                data.getSidebar().getPaddingOutside(),
                data.getSidebar().getPaddingInside(),
                minValue, maxValue, stepSize, secondUnit, firstUnit, firstLabel, secondLabel);
    }

    private static void writePadding(MyData data, TwoNumberSetting.Data value)
    {
        data.getSidebar().setPaddingOutside(value.value1);
        data.getSidebar().setPaddingInside(value.value2);
        // Both fields are set before this single persist call, so one update carries the outside
        // and the inside value together.
        RxDBUpdateManagerImpl.INSTANCE.update(data.getSidebar(), BaseAction.PersistMode.Persist);
    }

    private static boolean isPaddingEnabled(MyData data)
    {
        return data.getSidebar().isCustomPaddingEnabled();
    }

    private static void setPaddingEnabled(MyData data, boolean enable)
    {
        data.getSidebar().setCustomPaddingEnabled(enable);
        // Persisted immediately with the same update call that writePadding uses.
        RxDBUpdateManagerImpl.INSTANCE.update(data.getSidebar(), BaseAction.PersistMode.Persist);
    }

    @Override
    public BaseSetting createSetting()
    {
        // Binds a TwoNumberSetting editor to this instance and its generic types.
        return new TwoNumberSetting.Setting<SettData, VH>(this);
    }
}
