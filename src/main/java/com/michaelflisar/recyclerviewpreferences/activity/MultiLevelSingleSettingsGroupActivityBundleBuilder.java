/*
 * Copies three mandatory extras, groupId, setup and globalSetting, from a Bundle into a
 * MultiLevelSingleSettingsGroupActivity's fields. It checks and assigns them in that order and
 * throws RuntimeException at the first missing key or when the Bundle is null.
 */
package com.michaelflisar.recyclerviewpreferences.activity;

import android.os.Bundle;
import android.util.Pair;

import com.michaelflisar.recyclerviewpreferences.interfaces.ISetup;

import java.util.HashMap;

public final class MultiLevelSingleSettingsGroupActivityBundleBuilder
{
    public final HashMap<String, Pair<Boolean, Object>> pendingArgs = new HashMap<>();

    /**
     * Assignments are not rolled back: if globalSetting is missing, groupId and setup have already
     * been written to the activity when the exception is thrown.
     */
    public static void injectExtras(Bundle extras, MultiLevelSingleSettingsGroupActivity activity) {
        if (extras == null || !extras.containsKey("groupId")) {
            throw new RuntimeException("Mandatory field 'groupId' missing in args!");
        } else {
            if (extras != null && extras.containsKey("groupId")) {
                // The value must have been stored as an int or Integer; any other type makes this
                // cast throw ClassCastException.
                activity.groupId = (Integer)extras.get("groupId");
            }

            if (extras == null || !extras.containsKey("setup")) {
                throw new RuntimeException("Mandatory field 'setup' missing in args!");
            } else {
                if (extras != null && extras.containsKey("setup")) {
                    activity.setup = (ISetup)extras.get("setup");
                }

                if (extras == null || !extras.containsKey("globalSetting")) {
                    throw new RuntimeException("Mandatory field 'globalSetting' missing in args!");
                } else {
                    if (extras != null && extras.containsKey("globalSetting")) {
                        activity.globalSetting = (Boolean)extras.get("globalSetting");
                    }

                }
            }
        }
    }
}
