package com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces;

import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData;

/**
 * Returns a value of the generic type for the MyData setting it is given.
 */
public interface GetValue<Value> {

    Value getValueFor(MyData setting);
}
