/*
 * Combines id-and-name enum behaviour with an adapter item provider and adds no members of its
 * own.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItemProvider
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName

interface IActionMainTypeEnum : IEnumWithIdAndName, IFastAdapterItemProvider
