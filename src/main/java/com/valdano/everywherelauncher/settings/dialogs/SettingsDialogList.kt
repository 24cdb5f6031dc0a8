/*
 * Single-choice list dialog for a settings entry that forwards every dialog event to
 * SettingsManager.a().a, together with the global flag. newInstance packs the id, texts, items and
 * flags into the arguments, and the event override reads globalSetting back from them.
 */
package com.valdano.everywherelauncher.settings.dialogs

import android.os.Parcelable
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.fragments.DialogList
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.michaelflisar.swissarmy.utils.BundleBuilder

class SettingsDialogList : DialogList() {

    private var cache: HashMap<Any, Any>? = null

    companion object {
        fun <T : Parcelable> newInstance(id: Int, title: Any, text: Any?, posButton: Any, multiClick: Boolean, items: ArrayList<T>, globalSetting: Boolean): SettingsDialogList {
            val dlg = SettingsDialogList()

            // Always marks the list small and single-select, with Parcelable items.
            val b = BundleBuilder.a()
                    .a("globalSetting", globalSetting)
                    .a("id", id)
                    .a("type", DialogList.Type.Parcelable.ordinal)
                    .a("title", title)
                    .a("text", text)
                    .a("posButton", posButton)
                    .a("multiClick", multiClick)
                    .a("items", items)
                    .a("small", true)
                    .a("multiSelect", false)

            dlg.arguments = b.b()
            return dlg
        }
    }

    override fun <X : BaseDialogEvent> a(event: X) {
        super.a(event)

        // arguments!! assumes the fragment was made by newInstance.
        SettingsManager.a().a(event.b, activity, event, arguments!!.getBoolean("globalSetting"))
    }

    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
