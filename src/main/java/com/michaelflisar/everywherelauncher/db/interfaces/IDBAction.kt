/*
 * Empty marker interface with no members; types opt in by implementing it.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

interface IDBAction
