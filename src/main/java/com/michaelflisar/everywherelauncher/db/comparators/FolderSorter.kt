/*
 * Shared folder sorter that compares items by posY, since it passes false.
 */
package com.michaelflisar.everywherelauncher.db.comparators

object FolderSorter : SealedFolderSorter(false, null, null)
