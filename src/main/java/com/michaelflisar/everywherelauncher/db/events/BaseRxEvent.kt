/*
 * Abstract event base; subclasses supply resolve's T and an isValid check.
 */
package com.michaelflisar.everywherelauncher.db.events

abstract class BaseRxEvent<T> {

    abstract fun resolve(): T
    abstract fun isValid(): Boolean
}
