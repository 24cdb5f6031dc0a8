/*
 * Info dialog for a settings entry that passes only positive-button events on to
 * SettingsManager.a().a, together with the stored global flag. newInstance has createInstance
 * build the base argument bundle, then adds "global" and, when they are given, "timerPosButton"
 * and "textAsHtml". Optional values passed as null are left out of the bundle rather than stored.
 */
package com.valdano.everywherelauncher.settings.dialogs

import com.afollestad.materialdialogs.WhichButton
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.fragments.DialogInfo
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.michaelflisar.swissarmy.utils.BundleBuilder

class SettingsInfoDialogFragment : DialogInfo() {

    private var cache: HashMap<Any, Any>? = null

    companion object {

        /**
         * @param id     - A id which can be used to find back your events
         * @param global - A state if this setting is global or local
         * @param title  - the title of the dialog
         * @param text   - the text displayed inside the dialog
         */
        fun newInstance(id: Int, global: Boolean, darkTheme: Boolean?, title: Any, text: Any, posButton: Any, negButton: Any?, neutrButton: Any?, textAsHtml: Boolean?, timerPosButton: Int?): SettingsInfoDialogFragment {
            val dlg = createInstance(id, darkTheme, title, text, posButton, negButton, neutrButton)
            // createInstance has just assigned arguments, so the bundle exists here.
            dlg.arguments!!.putBoolean("global", global)
            if (timerPosButton != null)
                dlg.arguments!!.putInt("timerPosButton", timerPosButton)
            if (textAsHtml != null)
                dlg.arguments!!.putBoolean("textAsHtml", textAsHtml)
            return dlg
        }

        private fun createInstance(id: Int, darkTheme: Boolean?, title: Any?, text: Any?, posButton: Any?, negButton: Any?, neutrButton: Any?): SettingsInfoDialogFragment {
            val dlg = SettingsInfoDialogFragment()

            // Bundle
            val bBuilder = BundleBuilder.a()
                    .a("id", id)
                    .a("title", title)
                    .a("text", text)
                    .a("posButton", posButton)
                    .a("negButton", negButton)
                    .a("neutrButton", neutrButton)
                    .a("cancelable", true)
            // The darkTheme key is present only when a value was given.
            if (darkTheme != null)
                bBuilder.a("darkTheme", darkTheme)
            dlg.arguments = bBuilder.b()
            return dlg
        }
    }

    override fun <X : BaseDialogEvent> a(event: X) {
        // The cast throws ClassCastException for any event type that is not a DialogInfoEvent.
        val ev = event as DialogInfo.DialogInfoEvent

        // send positive callbacks to settings manager
        if (ev.c() === WhichButton.POSITIVE)
            // Negative and neutral button events are dropped, and super.a is not called.
            SettingsManager.a().a(ev.b, activity, event, arguments!!.getBoolean("global"))
    }

    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    /**
     * Runs clearCache after the base class has torn down its view.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
