/*
 * Sets a FABRevealMenu to open LEFT when Tools.c(context) is true and UP otherwise, calling
 * setMenuDirection only when the current direction differs, so a repeat call changes nothing.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Context;

import com.hlab.fabrevealmenu.enums.Direction;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.michaelflisar.swissarmy.utils.Tools;

public class FabUtil
{
    public static void adjustMenuDirection(FABRevealMenu fab, Context context)
    {
        if (Tools.c(context))
        {
            if (fab.getMenuDirection() != Direction.LEFT)
                fab.setMenuDirection(Direction.LEFT);
        }
        else
        {
            if (fab.getMenuDirection() != Direction.UP)
                fab.setMenuDirection(Direction.UP);
        }
    }
}
