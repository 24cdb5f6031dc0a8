/*
 * Two flags that tell a view whether to show a name and an icon.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

interface IDisplayOptions {

    fun isShowName(): Boolean
    fun isShowIcon(): Boolean
}
