/*
 * Shared folder sorter that compares items by posX, since it passes true.
 */
package com.michaelflisar.everywherelauncher.db.comparators

object FolderSorterLS : SealedFolderSorter(true, null, null)
