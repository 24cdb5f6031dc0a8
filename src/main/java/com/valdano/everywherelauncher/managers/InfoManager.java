/*
 * Tracks which info views the user has dismissed, keeping one string key per Info in the
 * hiddenInfos preference list. getInfoVisibility checks that list, and hideInfo adds a key and
 * slides the view away.
 */
package com.valdano.everywherelauncher.managers;

import android.view.View;

import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.lumberjack.L;

import java.util.ArrayList;

public class InfoManager
{
    public enum Info
    {
        MainSidebar,
        MainLauncher;

        public final String getKey()
        {
            // Keys depend on the enum order, for example MainLauncher becomes "1|0", so reordering
            // the constants would remap stored hidden states.
            return ordinal() + "|" + 0;
        }
    }

    public static int getInfoVisibility(Info info)
    {
        boolean hidden = false;
        String key = info.getKey();
        // A null list counts as nothing hidden.
        if (MainApp.getPrefs().hiddenInfos() == null)
            L.b("hiddenInfos = null!");
        else
            hidden = MainApp.getPrefs().hiddenInfos().contains(key);
        return hidden ? View.GONE : View.VISIBLE;
    }

    public static void resetHiddenInfos()
    {
        MainApp.getPrefs().hiddenInfos(new ArrayList<String>());
    }

    public static void hideInfo(Info info, final View v)
    {
        String key = info.getKey();
        if (MainApp.getPrefs().hiddenInfos() == null)
        {
            MainApp.getPrefs().hiddenInfos(new ArrayList<String>());
            L.b("hiddenInfos = null!");
        }
        MainApp.getPrefs().hiddenInfos$Add(key);

        // Slides the view left by its own width, then sets it to GONE once the animation ends.
        v.animate().translationX(v.getWidth() * -1).withEndAction(new Runnable()
        {
            @Override
            public void run()
            {
                v.setVisibility(View.GONE);
            }
        }).start();
    }
}
