/*
 * Converts between AppSettingType and its stored ordinal, clones on demand and formats
 * descriptions for AppSetting.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import androidx.annotation.NonNull;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType;

public class AppSettingEntrySpec
{
    @NonNull
    public static AppSetting copyIfNeeded(AppSetting item) {
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? item.clone() : item;
    }

    @NonNull
    public static AppSettingType getType(AppSetting item) {
        // A null internalType fails on unboxing, and an ordinal at or past the number of constants
        // throws ArrayIndexOutOfBoundsException.
        return AppSettingType.values()[item.getInternalType()];
    }

    public static void setType(AppSetting item, @NonNull AppSettingType type) {
        item.setInternalType(type.ordinal());
    }

    @NonNull
    public static String describe(AppSetting item) {
        // The last field is the type's constant name, after the rowid and the package name.
        return String.format("AppSetting { %d | %s | %s }", item.getRowId(), item.getPackageName(), item.getType().name());
    }
}
