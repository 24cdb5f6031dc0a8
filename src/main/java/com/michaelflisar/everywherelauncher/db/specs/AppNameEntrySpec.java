/*
 * Static helpers for AppName: copyIfNeeded returns a clone only when the setup enables
 * cloneEntities, and describe formats the rowid and the app name.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import androidx.annotation.NonNull;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;

public class AppNameEntrySpec
{
    @NonNull
    public static AppName copyIfNeeded(AppName item) {
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? item.clone() : item;
    }

    public static String describe(AppName item) {
        return String.format("AppName { %d | %s }", item.getRowId(), item.getAppName());
    }
}
