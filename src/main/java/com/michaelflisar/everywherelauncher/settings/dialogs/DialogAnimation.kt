/*
 * Shows a dialog for picking a sidebar animation in two steps: a main spinner of base animations
 * and a sub spinner listing only the animations that belong to the chosen base. The parcelable
 * setup carries the target settings key, the notify flag and the initially selected animation id.
 * onCreate turns that id into the two @State selections once, and onHandleCreateDialog builds the
 * dialog and main spinner. populateSubSpinner is called again every time the base changes. Saving
 * writes an AnimationData to SettingsManager and closes the dialog only when the chosen animation
 * is supported; otherwise it shows an error and the dialog stays open.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.valdano.everywherelauncher.StringUtil
import com.evernote.android.state.State
import com.michaelflisar.dialogs.DialogSetup
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.classes.createText
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.coreutils.extensions.getByIndex
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.custom.AnimationSetting.AnimationData
import com.michaelflisar.everywherelauncher.settings.databinding.DialogAnimationBinding
import com.michaelflisar.everywherelauncher.ui.base.BaseMaterialDialogFragment
import com.michaelflisar.everywherelauncher.ui.utils.ListenerUtil
import com.michaelflisar.settings.old.SettingsManager
import com.michaelflisar.settings.views.listeners.SimpleSpinnerListener

class DialogAnimation : BaseMaterialDialogFragment<DialogAnimationBinding, DialogAnimation.Companion.DialogAnimationSetup>() {

    companion object {
        /**
         * Only the typeId of the passed AnimationData is kept, the title is wrapped as a Text, and
         * the setup id is fixed at -1.
         */
        fun newInstance(settingsKey: Int, notifyChanges: Boolean, data: AnimationData, title: String): DialogAnimation {
            val setup = DialogAnimationSetup(
                -1,
                createText(title),
                settingsKey = settingsKey,
                notifyChanges = notifyChanges,
                selectedAnimId = data.typeId
            )
            return newInstanceFromSetup(setup)
        }

        /**
         * The setup is assigned directly on the new fragment, so callers restoring from a saved
         * setup skip the title and AnimationData conversion done in newInstance.
         */
        fun newInstanceFromSetup(setup: DialogAnimationSetup): DialogAnimation {
            val dialog = DialogAnimation()
            dialog.setup = setup
            return dialog
        }

        /**
         * writeToParcel and CREATOR must write and read the fields in exactly the same order,
         * because Parcel values are positional; adding a field means changing both at the same
         * position.
         */
        class DialogAnimationSetup(
            override val id: Int,
            val title: Text?,
            private val posButton: Text = Text.TextRes(android.R.string.ok),
            private val negativeButton: Text? = null,
            private val neutralButton: Text? = null,
            private val cancelable: Boolean = true,
            override val extra: Bundle? = null,
            override val cancelOnTouchOutside: Boolean = DialogSetup.defaultCancelOnTouchOutside,
            val settingsKey: Int,
            val notifyChanges: Boolean,
            val selectedAnimId: Int
        ) : SimpleBaseDialogSetup {

            /**
             * Booleans are stored as ints 1 or 0 and read back as != 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeParcelable(title, flags)
                parcel.writeParcelable(posButton, flags)
                parcel.writeParcelable(negativeButton, flags)
                parcel.writeParcelable(neutralButton, flags)
                parcel.writeInt(if (cancelable) 1 else 0)
                parcel.writeBundle(extra)
                parcel.writeInt(if (cancelOnTouchOutside) 1 else 0)
                parcel.writeInt(settingsKey)
                parcel.writeInt(if (notifyChanges) 1 else 0)
                parcel.writeInt(selectedAnimId)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DialogAnimationSetup> = object : Parcelable.Creator<DialogAnimationSetup> {
                    // posButton is a non-null property with a non-null default, so the value
                    // written for it is never null and the !! on reading does not fire for parcels
                    // written by writeToParcel.
                    override fun createFromParcel(source: Parcel) = DialogAnimationSetup(
                        id = source.readInt(),
                        title = source.readParcelable(DialogAnimationSetup::class.java.classLoader),
                        posButton = source.readParcelable(DialogAnimationSetup::class.java.classLoader)!!,
                        negativeButton = source.readParcelable(DialogAnimationSetup::class.java.classLoader),
                        neutralButton = source.readParcelable(DialogAnimationSetup::class.java.classLoader),
                        cancelable = source.readInt() != 0,
                        extra = source.readBundle(),
                        cancelOnTouchOutside = source.readInt() != 0,
                        settingsKey = source.readInt(),
                        notifyChanges = source.readInt() != 0,
                        selectedAnimId = source.readInt()
                    )

                    // Required by Parcelable.Creator for array unmarshalling; the slots start as
                    // null.
                    override fun newArray(size: Int): Array<DialogAnimationSetup?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    // CONFIG / SAVE STATE (must be var for saving!)
    // ---------------------
    @State
    var selectedBaseId: Int = 0
    /**
     * selectedId is a concrete SidebarAnim id and selectedBaseId is the id of its BaseAnim; the
     * sub spinner filters by selectedBaseId, so the two must stay consistent.
     */
    @State
    var selectedId: Int = 0

    // Dialog
    // ----------

    override fun onHandleCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires the fragment to be attached to an activity; the activity is the context for the
        // dialog, the adapters and string lookups.
        val c = activity!!

        // Dialog erzeugen
        val dialog = MaterialDialog(c)
        // noAutoDismiss keeps the positive button from closing the dialog, so saveAnimation alone
        // decides whether to dismiss.
        dialog
            .title(text = setup.title!!.get(c))
            .customView(R.layout.dialog_animation, scrollable = false)
            .positiveButton(R.string.save, click = { saveAnimation() })
            .cancelable(true)
            .noAutoDismiss()

        // Views holen / initialisieren
        // -------------------
        val customView = dialog.getCustomView()
        // Must run before any binding!! access below, which would otherwise throw.
        initBinding(customView)

        // Spinner vorbereiten
        // -------------------
        // main spinner
        val adapter = ArrayAdapter<String>(
            c,
            R.layout.support_simple_spinner_dropdown_item,
            ArrayList<String>()
        )
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        // Items are added in BaseAnim.values() order, so an adapter position equals the enum
        // ordinal used in setSelection below.
        for (base in SidebarAnim.BaseAnim.values())
            adapter.add(c.getString(base.nameResId))
        binding!!.spMain.adapter = adapter
        // Passing false selects without animation.
        binding!!.spMain.setSelection(SidebarAnim.BaseAnim.getById(selectedBaseId).ordinal, false)
        ListenerUtil.postSpinnerListenerRegistration(binding!!.spMain, object : SimpleSpinnerListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pItemPosition: Int, id: Long) {
                // Changing the base resets selectedId to the first animation of that base, so the
                // earlier sub choice is dropped before the sub spinner is rebuilt.
                selectedBaseId = SidebarAnim.BaseAnim.getByIndex(pItemPosition).id
                val possibleAnims = SidebarAnim.values().filter { it -> it.baseAnim.id == selectedBaseId }
                selectedId = possibleAnims.first().id
                populateSubSpinner()
            }
        })

        // sub spinner
        populateSubSpinner()

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Custom Code
    // -----------

    private fun populateSubSpinner() {
        // A new adapter and listener are created on each call, replacing the previous ones on
        // spSub.
        val c = activity!!
        val adapter = ArrayAdapter<String>(
            c,
            R.layout.support_simple_spinner_dropdown_item,
            ArrayList<String>()
        )
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        val anims =
            SidebarAnim.values().filter { it -> it.baseAnim.id == selectedBaseId }
        // Stays 0 when selectedId is not among this base's animations. For example, with anims [id
        // 5, id 7] and selectedId 7, idToSelect becomes 1.
        var idToSelect = 0
        for ((index, anim) in anims.withIndex()) {
            adapter.add(c.getString(anim.nameResId))
            if (anim.id == selectedId)
                idToSelect = index
        }

        // After filling the sub spinner, its layout is hidden when the base has one or no
        // animations, since there is nothing to choose.
        binding!!.spSub.adapter = adapter
        binding!!.spSub.setSelection(idToSelect, false)
        // The listener captures this call's anims list, so positions map onto the list currently
        // shown in the spinner.
        ListenerUtil.postSpinnerListenerRegistration(binding!!.spSub, object : SimpleSpinnerListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pItemPosition: Int, id: Long) {
                selectedId = anims[pItemPosition].id
            }
        })

        // show or hide sub layout?
        binding!!.llSub.visibility = if (anims.size <= 1) View.GONE else View.VISIBLE
    }

    // Datenverwaltung
    // ---------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init data from setup
        if (savedInstanceState == null) {
            // Runs only on first creation; after recreation the @State fields already hold the
            // user's last selections and must not be overwritten from the setup.
            val anim = SidebarAnim.getById(setup.selectedAnimId)
            selectedId = anim.id
            selectedBaseId = anim.baseAnim.id
        }
    }

    /**
     * Builds the value from selectedId at click time, so it reflects whatever the spinners last
     * set.
     */
    private fun saveAnimation() {
        val key = setup.settingsKey
        val notifyChanges = setup.notifyChanges
        val data = AnimationData(SidebarAnim.getById(selectedId))
        // An unsupported animation is not saved; the error text is built from its minSdk and the
        // dialog remains open for another choice.
        if (data.animation.isSupported) {
            SettingsManager.getInstance().setValue(key, activity, data, notifyChanges)
            dismiss()
        }
        else
            FeedbackProvider.instance.showErrorMessage(R.string.error_info_dialog_title, StringUtil.getMinSdkMessage(activity!!, data.animation.minSdk))
    }
}
