/*
 * Lets the user choose an animation through two spinners: a base category first, then an animation
 * within that base. The parcelable setup carries the dialog's configuration, and its baseId is
 * looked up as an animation id to seed the fragment's first selection. After that, the fragment
 * owns the choice in selectedBaseId and selectedId, which StateSaver keeps across recreation.
 * Changing the base rebuilds the second spinner. Pressing save either sends an
 * AnimationDialogSetup event and closes the dialog, or shows an info message and leaves the dialog
 * open.
 */
package com.michaelflisar.everywherelauncher.settings.items.custom.animation

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import animations.Animation
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.michaelflisar.everywherelauncher.settings.R
import config.DialogDefaults
import databinding.DialogAnimationBinding
import dialogs.BaseSetup
import dialogs.DialogSetup
import dialogs.DialogType
import enums.byId
import enums.byIndex
import events.DialogEventTarget
import events.DialogEvents
import formatting.TextFormatter
import fragments.BaseDialogFragment
import items.BaseDialogItem
import messages.MessageManagerProvider
import text.TextValue
import text.TextValues
import views.SpinnerUtil

class DialogAnimation(
    override val animationId: Int,
    override val title: TextValue?,
    val baseId: Int,
    private val selectable: Boolean,
    override val extras: Bundle?
) : DialogSetup {

    override val cancelable: Boolean = true
    override val neutralText: TextValue? = null
    override val negativeText: TextValue? = null
    override val positiveText: TextValue = TextValues.fromRes(R.string.ok)

    override val enabled: Boolean = DialogDefaults.isEnabled()

    override val type: DialogType = DialogType.Custom

    // ------------------------------
    // fragment
    // ------------------------------

    fun createFragment() = DialogAnimation.DialogAnimationFragment.create(this)

    class DialogAnimationFragment : BaseDialogFragment<DialogAnimation>() {

        internal companion object {
            fun create(setup: DialogAnimation): DialogAnimationFragment {
                val fragment = DialogAnimationFragment()
                fragment.setSetup(setup)
                return fragment
            }
        }

        // Both ids are saved and restored through the generated saver. The default 0 only lasts
        // until onCreate replaces it on a fresh start.
        @State
        var selectedBaseId: Int = 0
        @State
        var selectedId: Int = 0

        lateinit var binding: DialogAnimationBinding

        // State is restored first. Only when there is no saved bundle are both ids derived from
        // the setup: if baseId resolves to an animation whose base is B, then selectedId is that
        // animation's id and selectedBaseId is B's id.
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            StateSaver.restoreInstanceState(this, savedInstanceState)
            if (savedInstanceState == null) {
                val animationId = getSetup().baseId
                val id = Animation.byId(animationId)
                selectedId = id.id
                selectedBaseId = id.base.id
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            StateSaver.saveInstanceState(this, outState)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

            // The dialog uses noAutoDismiss so that an unsupported choice keeps it open;
            // saveAnimation calls dismiss itself on success.
            val dialog = MaterialDialog(requireActivity())
                .title(text = getSetup().title!!.get(requireActivity()))
                .customView(R.layout.dialog_animation, scrollable = false)
                .positiveButton(R.string.save, click = { saveAnimation() })
                .cancelable(true)
                .noAutoDismiss()

            // The binding has to exist before setupSubSpinner runs, because that method reads
            // binding.spSub and binding.subContainer.
            binding = DialogAnimationBinding.bind(dialog.getCustomView())


            // base animation
            val layoutId = R.layout.support_simple_spinner_dropdown_item
            val adapter =
                ArrayAdapter<String>(requireActivity(), layoutId, ArrayList<String>())
            adapter.setDropDownViewResource(layoutId)

            // Titles are added in Base.values() order, so a spinner position equals the base's
            // ordinal. That is why ordinal selects the entry below and byIndex(position) reads it
            // back.
            Animation.Base.values().forEach {
                adapter.add(requireActivity().getString(it.titleRes))
            }
            binding.spMain.adapter = adapter
            val index = Animation.Base.byId(selectedBaseId).ordinal
            binding.spMain.setSelection(index, false)
            SpinnerUtil.setOnItemSelectedListener(binding.spMain, object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A new base resets selectedId to that base's first animation and then
                    // rebuilds the sub-spinner. first() throws if the base has no animations.
                    selectedBaseId = Animation.Base.byIndex(position).id
                    val subEntries = Animation.values().filter { it.base.id == selectedBaseId }
                    selectedId = subEntries.first().id
                    setupSubSpinner()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })

            // This fills the sub-spinner once from the restored or derived selection.
            setupSubSpinner()

            return dialog
        }

        // Each call replaces the sub-spinner's adapter and listener with ones built from the
        // current selectedBaseId. If selectedId is not among the entries, the selection stays at
        // index 0.
        private fun setupSubSpinner() {
            // create all animations to show in second drop down
            val layoutId = R.layout.support_simple_spinner_dropdown_item
            val adapter =
                ArrayAdapter<String>(requireActivity(), layoutId, ArrayList<String>())
            adapter.setDropDownViewResource(layoutId)

            val subEntries = Animation.values().filter { it.base.id == selectedBaseId }
            var index = 0
            subEntries.forEachIndexed { i, entry ->
                adapter.add(requireActivity().getString(entry.titleRes))
                if (entry.id == selectedId)
                    index = i
            }
            binding.spSub.adapter = adapter
            binding.spSub.setSelection(index, false)
            SpinnerUtil.setOnItemSelectedListener(binding.spSub, object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // subEntries is the list captured by this call, so positions line up with the
                    // adapter just set.
                    selectedId = subEntries.get(position).id
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })
            // With a single animation, or none, the second spinner is hidden, and selectedId keeps
            // the value set when the base was chosen.
            binding.subContainer.visibility = if (subEntries.size <= 1) View.GONE else View.VISIBLE
        }

        // Looks up the current selectedId. Only a supported animation is sent to the event target
        // and closes the dialog; otherwise its errorText is formatted and shown.
        private fun saveAnimation() {
            val animation = Animation.byId(selectedId)
            if (animation.isSupported) {
                val setup = AnimationDialogSetup(getSetup(), animation)
                DialogEvents.send(setup, DialogEventTarget.of(this))
                dismiss()
            } else {
                MessageManagerProvider.get().showInfo(
                    R.string.error_info_dialog_title,
                    TextFormatter.format(
                        requireActivity(),
                        animation.errorText
                    )
                )
            }
        }
    }

    /**
     * Wraps the dialog's setup together with the chosen animation as the event payload.
     */
    class AnimationDialogSetup(setup: BaseSetup, val animation: Animation) : BaseDialogItem(setup, null)

    // ------------------------------
    // parcelable
    // ------------------------------

    override fun describeContents(): Int = 0
    /**
     * The write order must match the read order in CREATOR: animationId, title, baseId, selectable
     * as 1 or 0, then extras.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(animationId)
        dest.writeParcelable(title, flags)
        dest.writeInt(baseId)
        dest.writeInt(if (selectable) 1 else 0)
        dest.writeBundle(extras)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogAnimation> {
            override fun createFromParcel(source: Parcel): DialogAnimation {
                // Arguments are read in the same order writeToParcel wrote them; any nonzero int
                // restores selectable as true.
                return DialogAnimation(
                    source.readInt(),
                    source.readParcelable(DialogAnimation::class.java.classLoader),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readBundle()
                )
            }

            override fun newArray(size: Int): Array<DialogAnimation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
