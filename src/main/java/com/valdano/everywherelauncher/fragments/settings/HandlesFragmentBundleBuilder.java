/*
 * Copies the two mandatory arguments, menuEnabled and checkTuts, from a Bundle into a
 * HandlesFragment, which calls this from onCreate.
 */
package com.valdano.everywherelauncher.fragments.settings;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

/**
 * @see HandlesFragment
 */
@SuppressWarnings("unused")
public final class HandlesFragmentBundleBuilder {
    public final HashMap<String, Pair<Boolean, Object>> extras = new HashMap<>();

    public static void injectArguments(Bundle args, HandlesFragment f) {
        // A null bundle or a missing key throws a RuntimeException, so when the following
        // containsKey checks run, they always pass.
        if (args == null || !args.containsKey("menuEnabled")) {
            throw new RuntimeException("Mandatory field 'menuEnabled' missing in args!");
        }
        if (args != null && args.containsKey("menuEnabled")) {
            f.menuEnabled = (Boolean) args.get("menuEnabled");
        }
        if (args == null || !args.containsKey("checkTuts")) {
            throw new RuntimeException("Mandatory field 'checkTuts' missing in args!");
        }
        if (args != null && args.containsKey("checkTuts")) {
            f.checkTuts = (Boolean) args.get("checkTuts");
        }
    }
}
