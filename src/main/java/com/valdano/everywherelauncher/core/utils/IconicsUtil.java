/*
 * Builds icon drawables for the UI. The two createIconDrawable overloads colour an icon with
 * ThemeUtil's current text colour, and getIconByName turns a stored name into an IIcon.
 * applyCloseHomeIcon places a close icon as the activity's up indicator.
 */
package com.valdano.everywherelauncher.core.utils;

import android.support.v7.app.AppCompatActivity;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class IconicsUtil {

    public static IconicsDrawable createIconDrawable(IIcon icon) {
        // The colour is read on each call, so drawables made after a theme switch follow the new
        // preference, while earlier ones keep the old colour.
        final int color = ThemeUtil.getTextColor();
        return new IconicsDrawable(CoreApp.getInstance(), icon)
                .a(color)
                .f(24)
                .d(4);
    }

    public static IconicsDrawable createIconDrawable(IIcon icon, int topBottomPadding) {
        final int color = ThemeUtil.getTextColor();
        return new IconicsDrawable(CoreApp.getInstance(), icon)
                .a(color)
                .f(24)
                .d(8 - 4 + topBottomPadding);
    }

    /**
     * The name must have at least three characters or substring throws; for example "gmd-close"
     * passes prefix "gmd" and asks getIcon for "gmd_close".
     */
    public static IIcon getIconByName(String name) {
        // the first three characters of the name select the icon font
        return Iconics.a(CoreApp.getInstance(), name.substring(0, 3)).getIcon(name.replace("-", "_"));
    }

    public static void applyCloseHomeIcon(AppCompatActivity activity) {
        IconicsDrawable close = new IconicsDrawable(activity)
                .a(GoogleMaterial.Icon.gmd_close)
                .a(Tools.a(activity, R.attr.colorControlNormal))
                .f(24)
                .d(4);
        // getSupportActionBar must return an action bar here, so the activity needs one set up
        // before this call.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(close);
    }
}
