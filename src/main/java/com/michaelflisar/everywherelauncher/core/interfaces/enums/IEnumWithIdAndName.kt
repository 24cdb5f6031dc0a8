/*
 * Combines an integer id with INameProvider in one contract.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

import com.michaelflisar.everywherelauncher.core.interfaces.INameProvider

interface IEnumWithIdAndName : IEnumWithId, INameProvider
