/*
 * Shows snackbars with an icon placed before the message text. The public helpers pick the view,
 * an info or error icon and a duration, and showSnackbarWithIcon builds, decorates and shows the
 * snackbar.
 */
package com.valdano.everywherelauncher.utils;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class SnackbarUtil
{
    public static void showSnackbar(ViewDataBinding binding, Object message)
    {
        showInfoSnackbar(binding.getRoot(), message, -1);
    }

    public static void showSnackbarWithDuration(ViewDataBinding binding, Object message, int duration)
    {
        showInfoSnackbar(binding.getRoot(), message, duration);
    }

    public static void showErrorSnackbar(ViewDataBinding binding, Object message)
    {
        View view = binding.getRoot();
        // Error snackbars always use the error icon and Snackbar.LENGTH_SHORT, whatever the caller
        // passes.
        IconicsDrawable drawable = new IconicsDrawable(view.getContext()).f(36).d(8).icon(GoogleMaterial.Icon.gmd_error).a(-65536);
        showSnackbarWithIcon(view, drawable, message, Snackbar.LENGTH_SHORT);
    }

    private static void showSnackbarWithIcon(View view, Drawable icon, Object message, int duration)
    {
        Snackbar snackbar = Snackbar.make(view, Tools.a(MainApp.getContext(), message), duration);
        View snackbarView = snackbar.getView();
        // The text view is found by the support library's snackbar_text id. If it is missing, the
        // snackbar still shows, only without the icon and vertical centring.
        TextView snackTextView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        if (icon != null && snackTextView != null)
            snackTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        if (snackTextView != null)
            snackTextView.setGravity(Gravity.CENTER_VERTICAL);
        snackbar.show();
    }

    public static void showInfoSnackbar(View view, Object message, int duration)
    {
        // Info variant used by showSnackbar and showSnackbarWithDuration; the duration is passed
        // on unchanged.
        IconicsDrawable drawable = new IconicsDrawable(view.getContext()).f(36).d(8).icon(GoogleMaterial.Icon.gmd_info).a(-1);
        showSnackbarWithIcon(view, drawable, message, duration);
    }

}
