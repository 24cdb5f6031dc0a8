/*
 * Hands out either a clone or the same GlobalId instance, depending on the setup provider's
 * cloneEntities flag.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;

public class GlobalIdSpec
{
    // ----------------------------
    // Cloning
    // ----------------------------

    public static GlobalId cloneIfRequired(GlobalId globalId)
    {
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? globalId.clone() : globalId;
    }
}
