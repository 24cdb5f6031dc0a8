/*
 * Base for dialog events that are run to produce a T and report whether they are complete.
 */
package com.michaelflisar.everywherelauncher.db

import android.os.Bundle

import com.michaelflisar.dialogs.events.BaseDialogEvent

abstract class BaseRxDialogEvent<T>(data: Bundle?, requestCode: Int) : BaseDialogEvent(data, requestCode, null) {
    abstract fun run(): T
    abstract fun isComplete(): Boolean
}
