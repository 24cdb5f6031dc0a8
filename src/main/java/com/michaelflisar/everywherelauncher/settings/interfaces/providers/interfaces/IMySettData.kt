/*
 * Builder contract whose self-typed SettData parameter lets withValue and withEnabled return the
 * concrete type for chaining.
 */
package com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces

interface IMySettData<Value, X, Y, SettData : IMySettData<Value, X, Y, SettData>> {
    fun withValue(getValue: GetValue<Value>, setValue: SetValue<Value>): SettData
    fun withEnabled(isEnabled: IsEnabled, setEnabled: SetEnabled): SettData
}
