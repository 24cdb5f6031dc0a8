/*
 * Adapts the sidepage animation choice to a spinner setting. Values are stored as SidebarAnim ids,
 * either in the global preferences (isDefault) or on the Sidebar, while the spinner works with
 * positions. getPositionForValue and getValueForPosition translate between ids and positions
 * through the enum. Changes post an UpdateSidebarEvent marked for the sidepage.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarAnim;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidepageAnimation extends BaseSpinnerSetting<Sidebar> {

    public SettSidepageAnimation() {
        super(Sidebar.class, R.id.vAnimationSidepage, R.id.setSidepageAnimationDefault, R.id.setSidepageAnimationCustom, R.id.setSidepageAnimationUseCustom, R.string.settings_sidebar_animation, SidebarAnim.getSpinnerItems());
    }

    @Override
    public int getPositionForValue(int value) {
        // Turns a stored id into a spinner position using the enum constant's ordinal. This
        // matches the item list only if getSpinnerItems lists the constants in ordinal order.
        return SidebarAnim.getById(value).ordinal();
    }

    @Override
    public int getValueForPosition(int position) {
        // Goes the other way: spinner index to enum constant to its stored id. A round trip
        // returns the original id whenever getByIndex(i) has ordinal i.
        return SidebarAnim.getByIndex(position).getId();
    }

    @Override
    public Integer getValue(Sidebar item, boolean isDefault) {
        // Boxing the preference keeps the conditional's type Integer, so the Sidebar's value is
        // not unboxed.
        return isDefault ? Integer.valueOf(MainApp.getPrefs().sidepageAnimId()) : item.getSidepageAnimId();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Integer value) {
        if (isDefault)
            MainApp.getPrefs().sidepageAnimId(value);
        else
            item.setSidepageAnimId(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomSidepageAnim();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomSidepageAnim(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // withSidepage() and a second flag of true set this event apart from the vibrate settings'
        // (false, false) posts.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, true));
    }
}
