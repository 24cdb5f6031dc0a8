package com.valdano.everywherelauncher.classes;

import android.content.Context;

import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.swissarmy.utils.Tools;

public class Temp
{
    // icon size in pixels: 48dp or 64dp depending on the screen check
    public static final int getIconSize(Context context)
    {
        // The screen check uses the given context, but dp conversion always uses the app context.
        return Tools.isSmallScreen(context) ? Tools.dpToPx(48f, MainApp.getAppContext()) : Tools.dpToPx(64f, MainApp.getAppContext());
    }
}
