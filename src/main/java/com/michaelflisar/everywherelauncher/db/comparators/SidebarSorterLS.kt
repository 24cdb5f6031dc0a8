/*
 * Shared sidebar sorter without a mode, comparing items by posX.
 */
package com.michaelflisar.everywherelauncher.db.comparators

object SidebarSorterLS : SealedSidebarSorter(true, null, null)
