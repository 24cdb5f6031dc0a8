/*
 * Contract for types that expose an int id through getId.
 */
package com.valdano.everywherelauncher.interfaces;

public interface IEnumWithId {
    int getId();
}
