/*
 * Adapts the HandleTrigger enum for a settings spinner. Each method casts the enum's companion to
 * IEnumHelper and passes it to shared extension functions. getId turns a spinner position into the
 * id that gets stored, and getIndex turns a stored id back into the position.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper;
import com.michaelflisar.everywherelauncher.coreutils.extensions.EnumHelperExtensionKt;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HandleTriggerEnumHelper implements ISettingsSpinnerEnumHelper {
    /**
     * The only instance, because the constructor is private.
     */
    public static final HandleTriggerEnumHelper INSTANCE = new HandleTriggerEnumHelper();

    private HandleTriggerEnumHelper() {
    }

    @Override
    public int getIndex(int id) {
        return EnumHelperExtensionKt.getIndex((IEnumHelper) HandleTrigger.Companion, id);
    }

    @Override
    public int getId(int index) {
        return EnumHelperExtensionKt.getListId((IEnumHelper) HandleTrigger.Companion, index);
    }

    @Override
    public List<String> getTexts() {
        // The titles are copied into a mutable list, and their order is the spinner's position
        // order.
        return CollectionsKt.toMutableList((Collection) EnumHelperExtensionKt.getTitles((IEnumHelper) HandleTrigger.Companion));
    }
}
