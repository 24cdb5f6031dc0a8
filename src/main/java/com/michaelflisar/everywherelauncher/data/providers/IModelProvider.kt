/*
 * Interface without members that ModelManager implements and ModelProvider.register accepts.
 */
package com.michaelflisar.everywherelauncher.data.providers

interface IModelProvider
