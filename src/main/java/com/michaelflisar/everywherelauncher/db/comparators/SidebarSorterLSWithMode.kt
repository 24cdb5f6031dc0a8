/*
 * Sidebar sorter with a sort mode and display direction, and positionDescending fixed to true.
 */
package com.michaelflisar.everywherelauncher.db.comparators

import com.michaelflisar.everywherelauncher.db.enums.SidebarSortMode

class SidebarSorterLSWithMode(mode: SidebarSortMode, displayDescending: Boolean) : SealedSidebarSorter(true, displayDescending, mode)
