package com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces;

/**
 * Returns a value of the generic type without taking a setting, unlike GetValue.
 */
public interface GetGlobalValue<Value> {

    Value getValue();
}
