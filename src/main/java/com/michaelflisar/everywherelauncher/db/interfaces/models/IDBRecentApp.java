/*
 * A subtype of IDBBase that declares no members of its own.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models;

public interface IDBRecentApp extends IDBBase {}
