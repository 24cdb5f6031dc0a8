/*
 * Singleton implementing the IModelProvider interface, with no members of its own.
 */
package com.michaelflisar.everywherelauncher.data.models

import com.michaelflisar.everywherelauncher.data.providers.IModelProvider

object ModelManager : IModelProvider
