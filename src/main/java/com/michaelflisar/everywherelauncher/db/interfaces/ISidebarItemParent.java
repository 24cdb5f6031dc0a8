/*
 * Extends IDBBase without adding any members, giving it its own type.
 */
package com.michaelflisar.everywherelauncher.db.interfaces;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBBase;

public interface ISidebarItemParent extends IDBBase {
}
