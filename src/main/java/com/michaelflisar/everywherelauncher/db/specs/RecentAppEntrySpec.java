/*
 * Holds the shared logic for RecentApp: copyIfNeeded clones the model only when the setup provider
 * asks for cloned entities, and describe builds the toString text from R4, package name and
 * activity name.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;

public class RecentAppEntrySpec {

    public static RecentApp copyIfNeeded(RecentApp x) {
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? x.clone() : x;
    }

    public static String describe(RecentApp app) {
        return String.format("RecentApp { %d | %s | %s }", app.R4(), app.getPackageName(), app.getActivityName());
    }
}
