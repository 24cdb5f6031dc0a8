/*
 * Edits the four padding values of a sidebar's sidepage as one multi-number setting, in the order
 * left, top, right, bottom. Each child registered in the constructor matches one list index in
 * getValues and setValues. Those methods read or write the global preferences when isDefault is
 * true and the Sidebar otherwise. One use-custom flag on the Sidebar switches all four sides
 * together, and any change posts a sidepage update for the sidebar.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseMultiNumberSetting;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.Arrays;
import java.util.List;

public class SettSidepagePadding extends BaseMultiNumberSetting<Sidebar> {

    public SettSidepagePadding() {
        // The sixth argument is computed here from MainApp's context through Tools and cast to
        // int, which drops any fraction. It is evaluated once per instance at construction. The
        // parent reuses the left-padding view ids.
        super(Sidebar.class, R.id.vSidepagePadding, R.id.setSidepagePaddingLeftDefault, R.id.setSidepagePaddingLeftCustom, R.id.setSidepagePaddingUseCustom, R.string.settings_sidepage_padding, 0, (int) Tools.b(Tools.a(MainApp.getContext()).x, MainApp.getContext()), 1, R.string.number1_dp, R.string.number4_dp, true);
        // Registration order gives the list indices: 0 left, 1 top, 2 right, 3 bottom.
        addChild(R.string.settings_sidepage_padding_left, R.id.setSidepagePaddingLeftDefault, R.id.setSidepagePaddingLeftCustom);
        addChild(R.string.settings_sidepage_padding_top, R.id.setSidepagePaddingTopDefault, R.id.setSidepagePaddingTopCustom);
        addChild(R.string.settings_sidepage_padding_right, R.id.setSidepagePaddingRightDefault, R.id.setSidepagePaddingRightCustom);
        addChild(R.string.settings_sidepage_padding_bottom, R.id.setSidepagePaddingBottomDefault, R.id.setSidepagePaddingBottomCustom);
    }

    @Override
    protected List<Integer> getValues(Sidebar item, boolean isDefault) {
        if (isDefault) {
            // Arrays.asList gives a fixed-size list; callers can replace elements but cannot add
            // or remove them.
            return Arrays.asList(
                    MainApp.getPrefs().sidepagePaddingLeft(),
                    MainApp.getPrefs().sidepagePaddingTop(),
                    MainApp.getPrefs().sidepagePaddingRight(),
                    MainApp.getPrefs().sidepagePaddingBottom()
            );
        } else {
            // The Sidebar getters follow the same left, top, right, bottom order as the preference
            // branch.
            return Arrays.asList(
                    item.getSidepagePaddingLeft(),
                    item.getSidepagePaddingTop(),
                    item.getSidepagePaddingRight(),
                    item.getSidepagePaddingBottom()
            );
        }
    }

    @Override
    protected void setValues(Sidebar item, boolean isDefault, List<Integer> values) {
        if (isDefault) {
            // Needs at least four entries. A shorter list throws IndexOutOfBoundsException after
            // the earlier sides have been written.
            MainApp.getPrefs().sidepagePaddingLeft(values.get(0));
            MainApp.getPrefs().sidepagePaddingTop(values.get(1));
            MainApp.getPrefs().sidepagePaddingRight(values.get(2));
            MainApp.getPrefs().sidepagePaddingBottom(values.get(3));
        } else {
            // The same index-to-side mapping is applied to the Sidebar fields.
            item.setSidepagePaddingLeft(values.get(0));
            item.setSidepagePaddingTop(values.get(1));
            item.setSidepagePaddingRight(values.get(2));
            item.setSidepagePaddingBottom(values.get(3));
        }
    }

    @Override
    protected boolean isUseCustom(Sidebar item) {
        // A single flag covers all four sides; they cannot be customised one at a time.
        return item.isUseCustomSidepagePadding();
    }

    @Override
    protected void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomSidepagePadding(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // Only sidebarId is passed on, with the sidepage marker and flags (false, true).
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, true));
    }
}
