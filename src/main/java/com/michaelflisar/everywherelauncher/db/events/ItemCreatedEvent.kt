/*
 * Plain event holding one folder or sidebar item, with no other behaviour.
 */
package com.michaelflisar.everywherelauncher.db.events

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem

class ItemCreatedEvent(val item: IFolderOrSidebarItem)
