package com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces;

import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData;

/**
 * Writes a value of the generic type for the given MyData setting and returns nothing.
 */
public interface SetValue<Value> {

    void setValueFor(MyData setting, Value value);
}
