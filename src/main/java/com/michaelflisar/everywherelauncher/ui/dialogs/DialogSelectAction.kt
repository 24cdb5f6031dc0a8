/*
 * Lets the user pick an action in a filterable list dialog: with no group it lists all action
 * groups, and with a group it lists that group's actions. newInstance encodes the group as its id,
 * or -1 for none, in a parcelable setup together with the parent type, and onCreate turns that id
 * back into actionGroup. onViewCreated builds a Single for the chosen case, subscribes to it and
 * fills the adapter when it emits. onDestroyView disposes that subscription. A group whose actions
 * need a missing permission starts a permission request instead of showing items.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.fragments.DialogFastAdapterFragment
import com.michaelflisar.dialogs.setups.DialogFastAdapter
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.everywherelauncher.service.interfaces.events.SettingWithPermissionsEvent
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.SimpleHeaderItem
import com.michaelflisar.everywherelauncher.ui.base.BaseFastAdapterDialogFragment
import com.michaelflisar.everywherelauncher.ui.classes.PermissionCallback
import com.michaelflisar.everywherelauncher.ui.utils.ActionUIUtil
import com.michaelflisar.lumberjack.L
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.Callable
import io.reactivex.functions.Consumer

class DialogSelectAction : BaseFastAdapterDialogFragment(), DialogFastAdapterFragment.IPredicate<IItem<*>> {

    companion object {
        fun newInstance(
                actionGroup: IActionGroupEnum?,
                requestID: Int,
                title: Int,
                parentType: ParentType
        ): DialogSelectAction {
            val header = title.asText()
            val setup = DialogSelectActionSetup(
                    DialogFastAdapter.InternalSetup(
                            requestID = requestID,
                            header = header,
                            btnRight = R.string.cancel.asText(),
                            withFilter = true,
                            dismissOnSelect = false,
                            startExpanded = actionGroup != null
                    ),
                    parentType,
                    actionId = actionGroup?.id ?: -1
            )
            return create(setup)
        }

        fun create(setup: DialogSelectActionSetup): DialogSelectAction {
            return DialogFastAdapterFragment.create(setup) { DialogSelectAction() }
        }
    }

    // ---------------------
    // Setup Parcelable
    // ---------------------

    class DialogSelectActionSetup : DialogFastAdapter, Parcelable {

        private val internalSetup: InternalSetup
        val parentType: ParentType
        val actionId: Int

        constructor(setup: InternalSetup, parentType: ParentType, actionId: Int) : super(setup) {
            this.internalSetup = setup
            this.parentType = parentType
            this.actionId = actionId
        }

        // ---------------------
        // Parcelable
        // ---------------------

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(internalSetup, flags)
            // Fields are written in the order internalSetup, parentType name, actionId, and
            // createFromParcel must read them in that same order; the enum is stored as its name
            // and restored with valueOf.
            dest.writeString(parentType.name)
            dest.writeInt(actionId)
        }

        companion object CREATOR : Parcelable.Creator<DialogSelectActionSetup> {
            override fun createFromParcel(parcel: Parcel): DialogSelectActionSetup {
                val setup = parcel.readParcelable<InternalSetup>(DialogSelectActionSetup::class.java.classLoader)
                val parentType = ParentType.valueOf(parcel.readString()!!)
                val actionId = parcel.readInt()
                return DialogSelectActionSetup(setup!!, parentType, actionId)
            }

            override fun newArray(size: Int): Array<DialogSelectActionSetup?> {
                return arrayOfNulls(size)
            }
        }
    }

    // ---------------------
    // Logic
    // ---------------------

    private lateinit var parentType: ParentType
    private var actionGroup: IActionGroupEnum? = null
    /**
     * This is the source of the items, set in each onViewCreated; it stays null when a permission
     * request replaces loading.
     */
    private var single: Single<List<IItem<*>>>? = null
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast holds when the fragment was built through create, which only accepts a
        // DialogSelectActionSetup.
        val args = setup as DialogSelectActionSetup
        val actionId = args.actionId
        parentType = (setup as DialogSelectActionSetup).parentType
        if (actionId != -1) {
            actionGroup = ActionManagerProvider.actionManager.getGroupHelper().getById(actionId)
        }
    }

    override fun onAdapterCreated(adapter: ItemAdapter<IItem<*>>) {
    }

    override fun createItems(): ArrayList<IItem<*>> {
        return ArrayList()
    }

    override fun onViewCreated(view: View, adapter: ItemAdapter<IItem<*>>) {
        progressBar?.visibility = View.VISIBLE
        // The group list is built lazily inside fromCallable, so that work runs only on
        // subscription, on the threads chosen by the composed transformer; getActionItems, by
        // contrast, is called right here, and only its Data result carries a Single.
        single = if (actionGroup == null) {
            Single.fromCallable<List<IItem<*>>>(Callable {
                val items = ActionUIUtil.getActionGroupItems(
                        withHeaders = true,
                        target = ActionUIUtil.Target.ForAction,
                        parentType = parentType,
                        gridStyle = false
                )
                // adjust the items to the list style of this dialog
                val list = ArrayList<IItem<*>>()
                items.forEach {
                    // Addable rows switch to the unpadded list type and headers lose their
                    // padding, while every item is kept in its original order.
                    if (it is AddableItem) it.itemType = AddableItem.Type.ListNoPadding
                    else if (it is SimpleHeaderItem) it.padded = false
                    list.add(it)
                }
                return@Callable list
            })
        } else {
            val result = ActionUIUtil.getActionItems(
                    group = actionGroup!!,
                    withHeaders = true,
                    gridStyle = false,
                    parentType = parentType,
                    isMenu = false
            )
            when (result) {
                is ActionUIUtil.Result.Empty -> {
                    // An empty group still emits, so the subscriber hides the progress bar and
                    // shows an empty list.
                    Single.just<List<IItem<*>>>(ArrayList())
                }
                is ActionUIUtil.Result.MissingPermission -> {
                    val rp = result.permission
                    // Whatever the user answers, an event with componentId -1 reports the request
                    // code and the result, and only a granted permission runs the optional
                    // fallback.
                    rp.requestWithCallback(activity!!, PermissionCallback { granted ->
                        if (L.enabled && Timber.treeCount() > 0) {
                            Timber.d("PERMISSION GRANTED!")
                        }

                        EventManagerProvider.eventManager.post(
                                SettingWithPermissionsEvent(
                                        componentId = -1,
                                        permissionRequestCode = rp.requestCode,
                                        permissionGranted = granted
                                )
                        )

                        if (granted) {
                            rp.fallback?.invoke()
                        }
                    })
                    // No Single is produced here, so nothing is subscribed below: the list stays
                    // empty and the progress bar stays visible.
                    null
                }
                is ActionUIUtil.Result.Data -> {
                    result.single
                }
            }
        }

        // The safe calls skip subscribing when single is null; on emission the list replaces the
        // adapter items and the progress bar is hidden.
        disposable = single
                ?.compose(RxTransformers.onObserveThreadsSingle<List<IItem<*>>>())
                ?.subscribe(Consumer {
                    updateItems(ArrayList(it)) // the adapter function expects an ArrayList
                    progressBar?.visibility = View.GONE
                })
    }

    override fun onItemSelected(item: IItem<*>?, format: Int?, position: Int?) {
        // Taps on headers are ignored entirely. A null item skips super but still reaches dismiss().
        if (item is SimpleHeaderItem)
            return
        item?.let {
            super.onItemSelected(item, format, position)
        }
        // The setup passes dismissOnSelect = false, so the dialog closes here, after super has
        // handled the selection.
        dismiss()
    }

    override fun filter(item: IItem<*>, filter: CharSequence?): Boolean {
        if (filter.isNullOrEmpty()) {
            return true
        }

        if (item !is AddableItem) {
            return true
        }

        // Only AddableItem rows reach this point, because other rows such as headers already
        // passed above. Matching ignores case on the label or, if present, the description, so the
        // filter "wifi" keeps an item labelled "Toggle WiFi".
        val item = item as AddableItem
        return item.addableItem.label.contains(filter, true) ||
                item.addableItem.description?.contains(filter, true) ?: false
    }

    // ---------------------
    // Lifecycle
    // ---------------------

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops a late emission from calling updateItems or touching the progress bar
        // after the view is gone, and setting the field to null leaves no old handle for the next
        // view.
        disposable?.dispose()
        disposable = null
    }
}
