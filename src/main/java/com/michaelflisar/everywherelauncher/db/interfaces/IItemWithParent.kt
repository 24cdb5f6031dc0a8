/*
 * Mutable parent link: parent id and ParentType are both nullable, so either may be unset.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType

interface IItemWithParent {

    var parentId: Long?
    var parentType: ParentType?
}
