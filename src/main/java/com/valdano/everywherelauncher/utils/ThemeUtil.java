/*
 * Supplies drawer items whose normal and selected icons share one colour, and the primary text
 * colour that matches the dark-theme preference.
 */
package com.valdano.everywherelauncher.utils;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

public class ThemeUtil {
    /**
     * Both colours are read once, when the class is first loaded, and stay fixed for the life of
     * the process.
     */
    private final static int TEXT_LIGHT = MainApp.get().getResources().getColor(R.color.material_drawer_primary_text);
    private final static int TEXT_DARK = MainApp.get().getResources().getColor(R.color.material_drawer_dark_primary_text);

    public static PrimaryDrawerItem getPrimaryDrawerItem(int color) {
        return new PrimaryDrawerItem()
                .withIconColor(color)
                .withSelectedIconColor(color);
    }

    public static ExpandableDrawerItem getPrimaryExpandableDrawerItem(int color) {
        return new ExpandableDrawerItem()
                .withIconColor(color)
                .withSelectedIconColor(color);
    }

    public static SecondaryDrawerItem getSecondaryDrawerItem(int color) {
        return new SecondaryDrawerItem()
                .withLevel(2)
                .withIconColor(color)
                .withSelectedIconColor(color);
    }

    public static int getTextColor() {
        // The preference is read on every call, so toggling the dark theme takes effect at the
        // next call.
        return MainApp.getPrefs().darkTheme() ? TEXT_DARK : TEXT_LIGHT;
    }
}
