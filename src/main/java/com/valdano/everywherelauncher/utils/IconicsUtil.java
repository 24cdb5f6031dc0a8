/*
 * Builds Iconics drawables that match the app theme. These are 24dp compound icons coloured with
 * the current text colour, icons looked up from a name string, and a close icon installed as the
 * toolbar's home-as-up indicator.
 */
package com.valdano.everywherelauncher.utils;

import android.support.v7.app.AppCompatActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

public class IconicsUtil {

    public static IconicsDrawable getCompoundIcon(IIcon icon) {
        int color = ThemeUtil.getTextColor();
        return new IconicsDrawable(MainApp.get(), icon)
                .color(color)
                .sizeDp(24)
                .paddingDp(4);
    }

    /**
     * The extra padding is added to the base 4dp, so padding 2 gives 6dp inside the 24dp box.
     */
    public static IconicsDrawable getCompoundIcon(IIcon icon, int padding) {
        int color = ThemeUtil.getTextColor();
        return new IconicsDrawable(MainApp.get(), icon)
                .color(color)
                .sizeDp(24)
                .paddingDp(4 + padding);
    }

    public static IIcon getIconFromString(String sIcon) {
        IIcon icon;

        // The first three characters select the font, so a string shorter than three characters
        // makes substring throw. For example, "gmd-close" uses prefix "gmd" and looks up
        // "gmd_close".
        final String prefix = sIcon.substring(0, 3);
        // Hyphens become underscores because the font is queried with the underscore form of the
        // name.
        final String iconString = sIcon.replace("-", "_");

        final ITypeface iconicsIcons = Iconics.findFont(MainApp.get(), prefix);
        IIcon pencilIcon = iconicsIcons.getIcon(iconString);

        icon = pencilIcon;
        return icon;
    }

    public static void setToolbarCloseIcon(AppCompatActivity activity) {
        // Tinted with the theme's colorControlNormal attribute rather than the app text colour, so
        // it matches the other toolbar controls.
        IconicsDrawable icon = new IconicsDrawable(activity)
                .icon(GoogleMaterial.Icon.gmd_close)
                .color(Tools.getThemeColor(activity, R.attr.colorControlNormal))
                .sizeDp(24)
                .paddingDp(4);
        // getSupportActionBar must return an action bar, so the activity needs one set up before
        // this call.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(icon);
    }
}
