/*
 * Orders widget items case-insensitively by app label, then by provider package, then by title. A
 * null label or a missing provider counts as an empty string, so such items sort first.
 */
package com.michaelflisar.everywherelauncher.data.utils

import com.michaelflisar.everywherelauncher.core.models.IPhoneAppWidgetItem

object WidgetSetupManager {

    var COMPARATOR: Comparator<IPhoneAppWidgetItem> = object : Comparator<IPhoneAppWidgetItem> {
        override fun compare(o1: IPhoneAppWidgetItem, o2: IPhoneAppWidgetItem): Int {
            val n1 = if (o1.appLabel == null) "" else o1.appLabel
            val n2 = if (o2.appLabel == null) "" else o2.appLabel
            // For example, the labels "clock" and "Clock" compare equal here, so the provider
            // package decides the order.
            var r = n1!!.compareTo(n2!!, true)
            if (r != 0)
                return r;

            val p1 = o1.providerInfo?.provider?.packageName ?: ""
            val p2 = o2.providerInfo?.provider?.packageName ?: ""
            r = p1.compareTo(p2, true)
            return if (r != 0) r else o1.title.compareTo(o2.title, true)
        }
    }

}
