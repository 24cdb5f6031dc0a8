/*
 * Edits the four sidepage paddings (left, top, right, bottom) as one grouped number setting. The
 * constructor registers a labelled pair of default and custom ids for each side. getValue and
 * setValue move all four as a list in that order, either to the app-wide preferences or to the
 * given Sidebar depending on useDefault. One per-sidebar flag covers custom use for all four
 * sides. addMultiSettingForIds sends an UpdateSidebarEvent for the sidebar id to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseMultiNumberSetting;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.Arrays;
import java.util.List;

public class SettSidepagePadding extends BaseMultiNumberSetting<Sidebar>
{


    public SettSidepagePadding()
    {
        // The argument after 0 is not a constant. It is computed from MainApp's context through
        // Tools.a and Tools.b each time this object is constructed, and the int cast drops any
        // fraction (for example 411.4 becomes 411).
        super(Sidebar.class, R.id.vSidepagePadding, R.id.setSidepagePaddingLeftDefault, R.id.setSidepagePaddingLeftCustom, R.id.setSidepagePaddingUseCustom, R.string.settings_sidepage_padding, null, 0, (int) Tools.b(Tools.a(MainApp.getContext()).x, MainApp.getContext()), 1, R.string.number1_dp, R.string.number4_dp, true);
        // The call order left, top, right, bottom matches indices 0 to 3 in getValue and setValue.
        // Reordering here without changing those two would attach labels to the wrong sides.
        addMultiSetting(R.string.settings_sidepage_padding_left, R.id.setSidepagePaddingLeftDefault, R.id.setSidepagePaddingLeftCustom);
        addMultiSetting(R.string.settings_sidepage_padding_top, R.id.setSidepagePaddingTopDefault, R.id.setSidepagePaddingTopCustom);
        addMultiSetting(R.string.settings_sidepage_padding_right, R.id.setSidepagePaddingRightDefault, R.id.setSidepagePaddingRightCustom);
        addMultiSetting(R.string.settings_sidepage_padding_bottom, R.id.setSidepagePaddingBottomDefault, R.id.setSidepagePaddingBottomCustom);
    }

    @Override
    protected List<Integer> getValue(Sidebar option, boolean useDefault)
    {
        // Arrays.asList returns a fixed-size list of four, so entries can be replaced but not
        // added or removed.
        if (useDefault)
            return Arrays.asList(MainApp.getPrefs().sidepagePaddingLeft(), MainApp.getPrefs().sidepagePaddingTop(), MainApp.getPrefs().sidepagePaddingRight(), MainApp.getPrefs().sidepagePaddingBottom());
        else
            return Arrays.asList(option.getSidepagePaddingLeft(), option.getSidepagePaddingTop(), option.getSidepagePaddingRight(), option.getSidepagePaddingBottom());
    }

    @Override
    protected void setValue(Sidebar option, boolean useDefault, List<Integer> values)
    {
        if (useDefault)
        {
            // values must hold at least four entries. A shorter list throws from get after the
            // earlier sides are already written, so the store is left half updated.
            MainApp.getPrefs().sidepagePaddingLeft(values.get(0));
            MainApp.getPrefs().sidepagePaddingTop(values.get(1));
            MainApp.getPrefs().sidepagePaddingRight(values.get(2));
            MainApp.getPrefs().sidepagePaddingBottom(values.get(3));
        }
        else
        {
            option.setSidepagePaddingLeft(values.get(0));
            option.setSidepagePaddingTop(values.get(1));
            option.setSidepagePaddingRight(values.get(2));
            option.setSidepagePaddingBottom(values.get(3));
        }
    }

    @Override
    protected boolean isUseCustom(Sidebar option)
    {
        // One flag governs all four sides. A sidebar cannot mark only one side as custom.
        return option.getSidepagePaddingUseCustom();
    }

    @Override
    protected void setUseCustom(Sidebar option, boolean value)
    {
        option.setSidepagePaddingUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
