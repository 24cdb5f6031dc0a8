/*
 * Sorts by the folder's sort mode, with isShowTitle() passed as the descending flag.
 */
package com.michaelflisar.everywherelauncher.db.comparators

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder

class FolderSorterFolder(folder: IDBFolder) : SealedFolderSorter(null, folder.isShowTitle(), folder.getSortMode())
