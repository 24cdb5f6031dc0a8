/*
 * Supplies the theme-dependent text colour and creates drawer items of three kinds, each given the
 * same resource id through b and c.
 */
package com.valdano.everywherelauncher.core.utils;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

public class ThemeUtil {

    /**
     * Both colours are read once when the class loads, so CoreApp.getInstance() must already
     * return the app before ThemeUtil is first used.
     */
    private static final int primaryTextColor = CoreApp.getInstance().getResources().getColor(R.color.material_drawer_primary_text);
    private static final int darkPrimaryTextColor = CoreApp.getInstance().getResources().getColor(R.color.material_drawer_dark_primary_text);

    public static int getTextColor() {
        // darkTheme() is checked on each call, so a theme change takes effect without reloading
        // the cached colours.
        return CoreApp.getPreferences().darkTheme() ? darkPrimaryTextColor : primaryTextColor;
    }

    public static PrimaryDrawerItem createPrimaryItem(int resID) {
        return new PrimaryDrawerItem().b(resID).c(resID);
    }

    public static ExpandableDrawerItem createExpandableItem(int resID) {
        return new ExpandableDrawerItem().b(resID).c(resID);
    }

    public static SecondaryDrawerItem createSecondaryItem(int resID) {
        // Secondary items also get o() applied before the resource id is set.
        return new SecondaryDrawerItem().o().b(resID).c(resID);
    }
}
