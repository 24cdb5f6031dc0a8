/*
 * Empty marker interface; implementing types are recognised by type alone.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

interface IEmptyPageItem
