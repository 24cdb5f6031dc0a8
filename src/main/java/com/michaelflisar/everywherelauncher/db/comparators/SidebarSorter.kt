/*
 * Shared sidebar sorter without a mode, comparing items by posY.
 */
package com.michaelflisar.everywherelauncher.db.comparators

object SidebarSorter : SealedSidebarSorter(false, null, null)
