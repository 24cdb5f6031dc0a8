/*
 * Static helpers for PackageData: return the entity or a clone according to the setup's
 * cloneEntities flag, and format the rowid and package name for toString.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;

public class PackageDataEntrySpec {

    public static PackageData copyIfNeeded(PackageData entry) {
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? entry.clone() : entry;
    }

    public static String describe(PackageData entry) {
        return String.format("PackageData { %d | %s }", entry.getRowId(), entry.getPackageName());
    }
}
