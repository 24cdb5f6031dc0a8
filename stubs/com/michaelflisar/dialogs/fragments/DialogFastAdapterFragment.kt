// Stand-in for the maker's dialogs library: DialogFastAdapterFragment, a dialog (material-dialogs) listing FastAdapter items, sending a DialogFastAdapterEvent.
package com.michaelflisar.dialogs.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.michaelflisar.dialogs.R
import com.michaelflisar.dialogs.base.BaseDialogFragment
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.dialogs.setups.DialogFastAdapter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * The list comes from [createItems] (or [createData]); a click on a selectable item goes
 * [onClick] -> [onItemClicked] -> [onItemSelected], which sends the DialogFastAdapterEvent. The
 * dialog closes after a pick when the setup's dismissOnSelect is set.
 */
abstract class DialogFastAdapterFragment : BaseDialogFragment<DialogFastAdapter>() {

    /** A dialog that filters its items implements this. */
    interface IPredicate<T> {
        fun filter(item: T, filter: CharSequence?): Boolean
    }

    companion object {
        /** Creates the dialog with [factory] and gives it [setup]. */
        @JvmStatic
        fun <F : DialogFastAdapterFragment> create(setup: DialogFastAdapter, factory: () -> F): F {
            val dialog = factory()
            dialog.setSetup(setup)
            return dialog
        }
    }

    var toolbar: Toolbar? = null
        private set
    var recyclerView: RecyclerView? = null
        private set
    var progressBar: ProgressBar? = null
        private set
    var filterView: EditText? = null
        private set
    var itemAdapter: ItemAdapter<IItem<*>>? = null
        private set
    var fastAdapter: FastAdapter<IItem<*>>? = null
        private set

    /** All items, unfiltered; an item's index here is the index its event carries. */
    private var allItems: List<IItem<*>> = emptyList()

    // ------------------
    // Hooks
    // ------------------

    open fun createItems(): ArrayList<IItem<*>> = createData()

    open fun createData(): ArrayList<IItem<*>> = ArrayList()

    open fun createLayoutManager(): RecyclerView.LayoutManager = getLayoutManager()

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    open fun setupAdapter(adapter: ItemAdapter<IItem<*>>) {}

    open fun onAdapterCreated(adapter: ItemAdapter<IItem<*>>) {}

    open fun configureDialog(builder: MaterialDialog) {}

    open fun onDialogViewCreated(v: View, adapter: ItemAdapter<IItem<*>>) {}

    open fun onViewCreated(view: View, adapter: ItemAdapter<IItem<*>>) {}

    open fun onAdapterReady(recyclerView: View, adapter: ItemAdapter<IItem<*>>) {}

    /** Whether a click on [item] (at adapter position [callback]) picks it. */
    open fun isSelectable(item: IItem<*>, callback: Int): Boolean = true

    /** Keeps [item] for the filter text [filter]; by default items whose title contains it. */
    open fun filter(item: IItem<*>, filter: CharSequence?): Boolean {
        if (filter.isNullOrEmpty())
            return true
        val text = (item as? ITextImageProvider)?.getTitle() ?: item.toString()
        return text.contains(filter, true)
    }

    /** Replaces the dialog's items. */
    open fun onItemsLoaded(items: ArrayList<IItem<*>>) {
        allItems = ArrayList(items)
        itemAdapter?.set(items)
        filterView?.text?.takeIf { it.isNotEmpty() }?.let { itemAdapter?.filter(it) }
    }

    fun updateItems(items: ArrayList<IItem<*>>) = onItemsLoaded(items)

    open fun onClick(item: IItem<*>, position: Int?, relativePosition: Int?) = onItemClicked(item, position, relativePosition)

    open fun onItemClicked(item: IItem<*>?, position: Int?, subPosition: Int?) {
        onItemSelected(item, position, subPosition)
        if (setup.dismissOnSelect)
            dismissDialog()
    }

    /** Sends the pick as DialogFastAdapterEvent. */
    open fun onItemSelected(item: IItem<*>?, position: Int?, subPosition: Int?) {
        val data = if (item != null) DialogFastAdapterEvent.Data(item, subPosition ?: allItems.indexOf(item)) else null
        sendEvent(DialogFastAdapterEvent(setup, position, data))
    }

    // ------------------
    // Dialog
    // ------------------

    override fun onHandleCreateDialog(savedInstanceState: Bundle?): Dialog {
        val setup = setup
        val context = requireActivity()
        val density = context.resources.displayMetrics.density

        val itemAdapter = ItemAdapter<IItem<*>>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        this.itemAdapter = itemAdapter
        this.fastAdapter = fastAdapter
        setupAdapter(itemAdapter)
        onAdapterCreated(itemAdapter)

        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL

        if (setup.withToolbar) {
            val toolbar = Toolbar(context)
            toolbar.title = setup.title?.get(context)
            root.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            this.toolbar = toolbar
        }

        if (setup.useFilter || this is IPredicate<*>) {
            val filterView = EditText(context)
            filterView.id = R.id.dialogs_filter
            filterView.hint = context.getString(R.string.dialogs_filter)
            filterView.setSingleLine()
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = (16 * density).toInt()
            params.setMargins(margin, 0, margin, 0)
            root.addView(filterView, params)
            filterView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    this@DialogFastAdapterFragment.itemAdapter?.filter(s)
                }
            })
            this.filterView = filterView
            itemAdapter.itemFilter.filterPredicate = { item, constraint -> filter(item, constraint) }
        }

        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        progressBar.visibility = View.GONE
        root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        this.progressBar = progressBar

        val recyclerView = RecyclerView(context)
        recyclerView.id = R.id.dialogs_recycler_view
        this.recyclerView = recyclerView
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = fastAdapter
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        fastAdapter.onClickListener = { _, _, item, position ->
            if (isSelectable(item, position)) {
                onClick(item, position, allItems.indexOf(item))
                true
            } else
                false
        }

        onItemsLoaded(createItems())

        val dialog = MaterialDialog(context)
        if (!setup.withToolbar)
            setup.title?.let { dialog.title(text = it.get(context)) }
        dialog.customView(view = root, noVerticalPadding = true)
        setup.button?.let { dialog.positiveButton(text = it.get(context)) }
        isCancelable = setup.cancelable
        configureDialog(dialog)

        onDialogViewCreated(root, itemAdapter)
        onViewCreated(root, itemAdapter)
        onAdapterReady(recyclerView, itemAdapter)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        recyclerView = null
        progressBar = null
        filterView = null
    }
}
