/*
 * Records which info cards the user has dismissed by storing string keys in a preferences list,
 * and reports whether a card should still be shown. hideInfo and isInfoShown build the same key
 * from the enum ordinal and an id, so both must be given the same id for a card to stay hidden.
 */
package com.michaelflisar.everywherelauncher.ui.manager

import android.view.View
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L

object InfoManager {

    fun getInfoVisibility(info: Info) = if (isInfoShown(info)) View.VISIBLE else View.GONE

    fun hideInfo(info: Info, id: Int = 0) {
        val key = info.toKey(id)
        // A null list is replaced by an empty one before the add, so the add never works on null.
        if (PrefManager.prefs.hiddenInfos() == null) {
            PrefManager.prefs.hiddenInfos(ArrayList())
            L.e { "hiddenInfos = null!" }
        }
        PrefManager.prefs.`hiddenInfos$Add`(key)
    }

    fun hideInfoCard(info: Info, view: View) {
        hideInfo(info)
        val width = view.width
        // Slides the card left by its own width, then sets it GONE so the layout closes the gap.
        view.animate()
                .translationX(-width.toFloat())
                .withEndAction {
                    view.visibility = View.GONE
                }
                .start()
    }

    fun resetHiddenInfos() {
        PrefManager.prefs.hiddenInfos(ArrayList())
    }

    fun isInfoShown(info: Info, id: Int = 0): Boolean {
        val key = info.toKey(id)
        if (PrefManager.prefs.hiddenInfos() == null) {
            L.e { "hiddenInfos = null!" }
            // With no list stored, every info counts as shown.
            return true
        }
        return !PrefManager.prefs.hiddenInfos().contains(key)
    }

    // Infos
    // -------
    enum class Info {
        MainSidebar,
        MainLauncher,
        Xiaomi;

        /**
         * For example, MainLauncher with id 3 gives "1|3"; reordering the entries changes the
         * ordinals and so which stored keys match.
         */
        fun toKey(id: Int) = "$ordinal|$id"
    }
}
