/*
 * Sidebar sorter with a sort mode and display direction, and positionDescending fixed to false.
 */
package com.michaelflisar.everywherelauncher.db.comparators

import com.michaelflisar.everywherelauncher.db.enums.SidebarSortMode

class SidebarSorterWithMode(mode: SidebarSortMode, displayDescending: Boolean) : SealedSidebarSorter(false, displayDescending, mode)
