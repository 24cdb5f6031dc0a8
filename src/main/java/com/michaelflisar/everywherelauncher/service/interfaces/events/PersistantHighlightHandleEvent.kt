/*
 * Event carrying a single database handle, which may be null.
 */
package com.michaelflisar.everywherelauncher.service.interfaces.events

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle

class PersistantHighlightHandleEvent(val handle: IDBHandle?)
