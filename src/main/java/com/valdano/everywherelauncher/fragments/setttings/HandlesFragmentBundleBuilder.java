/*
 * Carries HandlesFragment's two required boolean arguments, menuEnabled and checkTuts, into a
 * Bundle and back out again. The with-setters record each value in mFieldMap, and build throws a
 * RuntimeException unless both were set. createFragment attaches that Bundle as the fragment's
 * arguments, and inject copies the values into the fragment's fields, throwing if args is null or
 * either key is absent.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class HandlesFragmentBundleBuilder {

    /**
     * Maps each argument name to a pair of (set flag, value). The setters always store true as the
     * flag, so an entry's presence marks the argument as set.
     */
    private final HashMap<String, Pair<Boolean, Object>> mFieldMap = new HashMap<String, Pair<Boolean, Object>>();

    /**
     * menuEnabled is checked first, so a null args reports menuEnabled as the missing field.
     */
    public static void inject(Bundle args, com.valdano.everywherelauncher.fragments.setttings.HandlesFragment fragment) {
        if (args == null || !args.containsKey("menuEnabled"))
            throw new RuntimeException("Mandatory field 'menuEnabled' missing in args!");
        if (args != null && args.containsKey("menuEnabled"))
            fragment.menuEnabled = (Boolean) args.get("menuEnabled");
        if (args == null || !args.containsKey("checkTuts"))
            throw new RuntimeException("Mandatory field 'checkTuts' missing in args!");
        if (args != null && args.containsKey("checkTuts"))
            fragment.checkTuts = (Boolean) args.get("checkTuts");
    }

    public Bundle build() {
        Bundle args = new Bundle();
        // Each key is checked right before it is written, so a builder lacking only checkTuts
        // throws after menuEnabled is accepted; no partial Bundle is ever returned.
        if (!mFieldMap.containsKey("menuEnabled") || !mFieldMap.get("menuEnabled").first)
            throw new RuntimeException("Mandatory field 'menuEnabled' missing!");
        if (mFieldMap.get("menuEnabled").first)
            args.putBoolean("menuEnabled", (Boolean) mFieldMap.get("menuEnabled").second);
        if (!mFieldMap.containsKey("checkTuts") || !mFieldMap.get("checkTuts").first)
            throw new RuntimeException("Mandatory field 'checkTuts' missing!");
        if (mFieldMap.get("checkTuts").first)
            args.putBoolean("checkTuts", (Boolean) mFieldMap.get("checkTuts").second);
        return args;
    }

    public com.valdano.everywherelauncher.fragments.setttings.HandlesFragment createFragment() {
        com.valdano.everywherelauncher.fragments.setttings.HandlesFragment f = new com.valdano.everywherelauncher.fragments.setttings.HandlesFragment();
        Bundle args = build();
        f.setArguments(args);
        return f;
    }

    /**
     * Calling a setter again overwrites the earlier value.
     */
    public com.valdano.everywherelauncher.fragments.setttings.HandlesFragmentBundleBuilder withCheckTuts(final boolean value) {
        mFieldMap.put("checkTuts", new Pair<Boolean, Object>(true, value));
        return this;
    }

    public com.valdano.everywherelauncher.fragments.setttings.HandlesFragmentBundleBuilder withMenuEnabled(final boolean value) {
        mFieldMap.put("menuEnabled", new Pair<Boolean, Object>(true, value));
        return this;
    }

}
