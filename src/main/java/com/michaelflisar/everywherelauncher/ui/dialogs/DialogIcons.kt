/*
 * Shows the icons of one icon pack in a three-column grid dialog with a text filter, and returns
 * the tapped icon through the shared fast-adapter dialog base. newInstance builds a parcelable
 * setup, creates the fragment and stores the chosen pack name in its arguments. Loading is
 * asynchronous. createItems shows the progress bar, asks IconPacksProvider to load the pack and
 * returns an empty list. The LoadIconItemsEvent subscription made in onCreate later hides the
 * progress bar and replaces the items. Only IconItem rows can be selected, while header rows span
 * the full width and pass any filter.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.fragments.DialogFastAdapterFragment
import com.michaelflisar.dialogs.setups.DialogFastAdapter
import com.michaelflisar.everywherelauncher.data.events.LoadIconItemsEvent
import com.michaelflisar.everywherelauncher.data.providers.IconPacksProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.IconItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.SimpleHeaderItem
import com.michaelflisar.everywherelauncher.ui.base.BaseFastAdapterDialogFragment
import com.michaelflisar.rxswissarmy.RxUtil
import com.mikepenz.fastadapter.IItem
import io.reactivex.functions.Consumer

class DialogIcons : BaseFastAdapterDialogFragment(), DialogFastAdapterFragment.IPredicate<IItem<*>> {

    companion object {
        fun newInstance(requestID: Int, selectedIconPack: String): DialogIcons {
            val header = R.string.icon_pack.asText()
            val setup = DialogIconSetup(
                DialogFastAdapter.InternalSetup(
                    requestID = requestID,
                    header = header,
                    btnRight = R.string.back.asText(),
                    withFilter = true,
                    dismissOnSelect = true,
                    startExpanded = true
                )
            )
            val fragment = create(setup)
            // The pack name goes into the arguments bundle that create set up, under the same key
            // createItems reads back; arguments!! throws if there is no bundle.
            fragment.arguments!!.putString("selectedIconPack", selectedIconPack)
            return fragment
        }

        fun create(setup: DialogIconSetup): DialogIcons {
            return DialogFastAdapterFragment.create(setup) { DialogIcons() }
        }
    }

    // ---------------------
    // Setup Parcelable
    // ---------------------

    class DialogIconSetup : DialogFastAdapter, Parcelable {

        private val internalSetup: InternalSetup

        constructor(setup: InternalSetup) : super(setup) {
            internalSetup = setup
        }

        // ---------------------
        // Parcelable
        // ---------------------

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the wrapped InternalSetup is written, so createFromParcel rebuilds the setup
            // from that single value, and setup!! throws if nothing was read.
            dest.writeParcelable(internalSetup, flags)
        }

        companion object CREATOR : Parcelable.Creator<DialogIconSetup> {
            override fun createFromParcel(parcel: Parcel): DialogIconSetup {
                val setup = parcel.readParcelable<InternalSetup>(DialogIconSetup::class.java.classLoader)
                return DialogIconSetup(setup!!)
            }

            override fun newArray(size: Int): Array<DialogIconSetup?> {
                return arrayOfNulls(size)
            }
        }
    }

    // ---------------------
    // Logic
    // ---------------------

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = itemAdapter!!
                val item = adapter.getAdapterItem(position)
                // Icons take one of the three spans, so three fit per row; any other item, such as
                // a header, takes all three and sits on its own row.
                return if (item is IconItem) 1 else 3
            }
        }
        return layoutManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is subscribed before super.onCreate, so the listener exists before any base-class
        // creation code runs; each event hides the progress bar and swaps in its item list.
        RxUtil.observeEvent(LoadIconItemsEvent::class.java, this)
                .subscribe(Consumer<LoadIconItemsEvent> { event ->
                    progressBar!!.visibility = View.GONE
                    updateItems(event.items as ArrayList<IItem<*>>)
                })
        super.onCreate(savedInstanceState)
    }

    override fun createItems(): ArrayList<IItem<*>> {
        val selectedIconPack = arguments!!.getString("selectedIconPack")
        progressBar!!.visibility = View.VISIBLE
        // The real items arrive later through LoadIconItemsEvent, so the empty list returned here
        // only holds the grid until then.
        IconPacksProvider.instance.loadIconItems(selectedIconPack!!)
        return ArrayList()
    }

    override fun isSelectable(item: IItem<*>, callback: Int): Boolean {
        return item is IconItem
    }

    override fun filter(item: IItem<*>, filter: CharSequence?): Boolean {
        if (filter.isNullOrEmpty()) {
            return true
        }
        if (item is SimpleHeaderItem) {
            return true
        }
        val filterLower = filter.toString().toLowerCase()
        // Matching ignores case and checks the pack name first, then the display name; a null name
        // counts as no match. For the filter "Cam", an item whose packName contains "camera"
        // passes on the first check.
        item as IconItem
        val filterName = item.iconItemData.iconPackName?.packName?.toLowerCase()?.contains(filterLower) ?: false
        if (filterName)
            return filterName
        // The two negations cancel, so the result is true exactly when the display name contains
        // the filter text.
        val filterActivity = !(item.iconItemData.iconPackName?.displayName?.toLowerCase()?.contains(filterLower) ?: false)
        return !filterActivity
    }
}
