package com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces;

/**
 * Stores one value without taking a setting argument and returns a boolean to the caller.
 */
public interface SetGlobalValue<Value> {

    boolean setValue(Value value);
}
