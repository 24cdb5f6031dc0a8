/*
 * Provides an abstract list screen that drives a RecyclerView through a FastAdapter in either grid
 * mode or vertical list mode, with selection, a contextual action mode and drag support.
 * onViewBound builds the layout manager, the adapters, the select extension, the action mode
 * helper and the drag helper. It then loads a first item list from createItems and subscribes to
 * createItemsObservable, so that later emissions replace the adapter contents. Drag callbacks send
 * moves to the swap manager in grid mode or to DragDropUtil in list mode, and report the affected
 * position range to subclasses. Deletion starts from the action mode menu and goes through a
 * confirmation dialog, whose event calls deleteItems.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.michaelflisar.dialogs.classes.text
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem
import com.michaelflisar.everywherelauncher.ui.interfaces.IBackPressHandlingFragment
import com.michaelflisar.homegriddragdropmanager.DragDropSwapManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.DiffCallback
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.drag.ItemTouchCallback
import com.mikepenz.fastadapter.drag.SimpleDragCallback
import com.mikepenz.fastadapter.helpers.ActionModeHelper
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.utils.DragDropUtil

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import timber.log.Timber

import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses supply the views, the mode, the item sources and the move hooks. Grid mode turns off
 * selection, action mode and the empty view, and allows dragging in four directions instead of
 * two.
 */
abstract class BaseListFragment<Item : InAppDisplayedItem, T : ViewDataBinding> : BaseFragment<T>(), ItemTouchCallback, IBackPressHandlingFragment, DialogFragmentCallback {

    /**
     * Holds the current subscription to the items observable, which each subscribeItems call
     * replaces.
     */
    private var listDisposable: Disposable? = null
    /**
     * Set in onViewBound and null before it, so the many !! reads below require the view to be
     * bound first.
     */
    protected var fastAdapter: FastAdapter<Item>? = null
        private set
    protected var itemAdapter: ItemAdapter<Item>? = null
        private set
    private var dragCallback: SimpleDragCallback? = null
    protected var itemTouchHelper: ItemTouchHelper? = null
        private set
    /**
     * Stays null in grid mode, so list-mode code paths check !gridMode before dereferencing it.
     */
    protected var actionModeHelper: ActionModeHelper<*>? = null
        private set

    protected abstract val recyclerView: RecyclerView
    protected abstract val progressBar: ProgressBar
    protected abstract val emptyView: View

    protected abstract val isGridMode: Boolean
    /**
     * When this is null, each emission replaces the adapter contents wholesale; otherwise
     * FastAdapterDiffUtil updates the items against this callback.
     */
    protected abstract val diffCallback: DiffCallback<Item>?

    protected abstract fun createItemsObservable(): Observable<List<Item>>
    protected abstract fun createItems(context: Context): List<Item>

    protected abstract fun onItemMoved(oldPosition: Int, newPosition: Int)
    /**
     * Receives the smaller position first and the larger second, whatever the drag direction.
     */
    protected abstract fun onItemsChanged(oldPosition: Int, newPosition: Int, gridMode: Boolean)

    protected abstract fun onInitAdapters()
    protected abstract fun onInitListeners()

    /**
     * Shows the view only in list mode with zero items; a grid with zero items still hides it.
     */
    protected fun updateEmptyViewVisibility() {
        emptyView.visibility = if (!isGridMode && fastAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
    }

    protected abstract fun getSpanCount(context: Context) : Int

    override fun canHandleBackPress() = false

    override fun onSaveInstanceState(outState: Bundle) {
        fastAdapter?.let {
            it.saveInstanceState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Drops any previous subscription before creating a new one, so repeated calls (as reloadItems
     * makes) do not leave two streams writing into the adapter.
     */
    private fun subscribeItems() {
        listDisposable?.let {  RxDisposableManager.f(this, it) }
        listDisposable?.dispose()
        listDisposable = null

        listDisposable = createItemsObservable()
                .compose(RxTransformers.onObserveThreads())
                .subscribe {
                    // The emission is read as it, the new full item list for itemAdapter.
                    when (diffCallback) {
                        null -> itemAdapter!!.set(it)
                        else -> FastAdapterDiffUtil.set(itemAdapter!!, it, diffCallback!!)
                    }
                    // The progress bar is hidden only once the observable emits, not when
                    // createItems fills the list.
                    progressBar.visibility = View.GONE
                    updateEmptyViewVisibility()
                    // Re-evaluates action mode against the new items, but only when a select
                    // extension is present.
                    if (fastAdapter?.getExtension<SelectExtension<Item>>(SelectExtension::class.java) != null) {
                        actionModeHelper?.checkActionMode(activity as? AppCompatActivity)
                    }
                }
        // listDisposable was assigned just above, so this !! cannot fail.
        RxDisposableManager.a(this, listDisposable!!)
    }

    override fun onViewBound(binding: T, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val context = inflater.context

        // --------------------
        // init adapters
        // --------------------

        val gridMode = isGridMode
        // The span count only takes effect in grid mode; the linear manager ignores it.
        val spanCount = getSpanCount(context)

        // grid and items must be horizontal or vertical!
        when (gridMode) {
            true -> recyclerView.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            false -> recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // fast adapter setup
        itemAdapter = ItemAdapter()
        fastAdapter = FastAdapter.with(itemAdapter!!)
        // Each selection flag is the inverse of gridMode: a grid allows no selection, while a list
        // allows multi-select started by a long click.
        fastAdapter!!.addExtension(SelectExtension<Item>(fastAdapter!!).apply {
            isSelectable = !gridMode
            multiSelect = !gridMode
            selectOnLongClick = !gridMode
            selectionListener = object : ISelectionListener<Item> {
                override fun onSelectionChanged(item: Item, selected: Boolean) {
                    // Redraws the item so its selected state shows, then in list mode lets the
                    // helper start, update or end action mode.
                    fastAdapter!!.notifyAdapterItemChanged(itemAdapter!!.getAdapterPosition(item))
                    if (!gridMode) actionModeHelper!!.checkActionMode(activity as AppCompatActivity?)
                }
            }
        })
        // Returning true consumes the click, so in list mode with an active action mode the click
        // never reaches onItemClick.
        fastAdapter!!.onClickListener = { view, adapter, item, position ->
            if (!gridMode && actionModeHelper!!.isActive) {
                // don't allow clicks on the items while in actionMode
                true
            } else {
                onItemClick(view, adapter, item, position)
                false
            }
        }
        // In list mode the action mode helper handles the click first, and a null result becomes
        // false so the click goes on; grid mode always returns false.
        fastAdapter!!.onPreClickListener = { _, _, item, _ -> (if (!gridMode) actionModeHelper!!.onClick(item) else null) ?: false }
        // A long click is consumed only in list mode, and only when the helper returns a non-null
        // result.
        fastAdapter!!.onPreLongClickListener = { _, _, _, i -> !gridMode && actionModeHelper!!.onLongClick(activity as AppCompatActivity, i) != null }

        // action helper
        if (!gridMode) {
            // The title shows the selected count over the adapter's item count; for example, 3
            // selected out of 12 gives "3/12".
            actionModeHelper = ActionModeHelper(fastAdapter!!, R.menu.cab_delete, ActionBarCallBack()).apply {
                withTitleProvider(object : ActionModeHelper.ActionModeTitleProvider {
                    override fun getTitle(c: Int) = String.format("%d/%d", c, itemAdapter!!.adapterItemCount)
                })
            }
        }

        // init adapters
        attachAdapter()

        // adapter listener hook
        onInitListeners()

        // drag support
        dragCallback = if (gridMode) SimpleDragCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, this) else SimpleDragCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, this)
        // Drop notifications are enabled for grid mode, where itemTouchDropped must finish the
        // swap manager's drag.
        dragCallback!!.notifyAllDrops = gridMode
        itemTouchHelper = ItemTouchHelper(dragCallback!!).apply { this.attachToRecyclerView(recyclerView) }

        // add items
        itemAdapter!!.add(createItems(context))

        // Restore selections
        fastAdapter!!.withSavedInstanceState(savedInstanceState)

        // set the empty view if we have one (needs to be done way below this line, as the empty view will be hidden if items are found )
        updateEmptyViewVisibility()

        // Runs after the initial items and the restored selection are in place.
        onInitAdapters()

        // Subscribing last means the first emission overwrites the createItems result and then
        // hides the progress bar.
        subscribeItems()

        // Assigned last; the grid branches of itemTouchOnMove and itemTouchDropped read this
        // field.
        mDragDropPageManager = DragDropSwapManager(itemAdapter!!)
    }

    /**
     * Does nothing when no action mode is active, including grid mode, where the helper is null.
     */
    fun finishActionMode() {
        if (actionModeHelper?.isActive == true) {
            actionModeHelper?.reset()
        }
    }

    protected abstract fun onItemClick(view : View?, adapter: IAdapter<Item>, item: Item, position: Int)

    /**
     * Runs for each step of a drag and returns true even when the positions are equal; for
     * example, moving 5 to 2 moves the item and then calls onItemMoved(2, 5).
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        if (oldPosition != newPosition) {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("Moved: $oldPosition => $newPosition")

            if (isGridMode) {
                mDragDropPageManager.handleMove(oldPosition, newPosition)
            } else {
                DragDropUtil.onMove(itemAdapter!!, oldPosition, newPosition)
            }

            onItemMoved(min(oldPosition, newPosition), max(oldPosition, newPosition))
        }
        return true
    }

    /**
     * lateinit: reading it before onViewBound finishes throws.
     */
    private lateinit var mDragDropPageManager : DragDropSwapManager<*>

    /**
     * Grid mode finishes the swap manager's drag, and both modes then report the range; for
     * example, a drop from 1 to 4 gives onItemsChanged(1, 4, isGridMode).
     */
    override fun itemTouchDropped(oldPosition: Int, newPosition: Int) {
        if (oldPosition != newPosition) {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("Dropped: $oldPosition => $newPosition")
            if (isGridMode) {
                mDragDropPageManager.finishDrag(oldPosition, newPosition)
            }

            onItemsChanged(min(oldPosition, newPosition), max(oldPosition, newPosition), isGridMode)
        }
    }

    /**
     * A null position deletes the current selection, which relies on the select extension that
     * onViewBound adds; otherwise only the item at that adapter position is deleted.
     */
    protected fun deleteItems(position: Int?) {
        val selectedItems = when (position) {
            null -> fastAdapter?.getExtension<SelectExtension<Item>>(SelectExtension::class.java)!!.selectedItems
            else -> HashSet<InAppDisplayedItem>().apply { add(itemAdapter!!.getAdapterItem(position)) }
        }
        // Unwraps each displayed item to its item field for the update manager.
        val deletedItems = ArrayList(selectedItems.map { it.item })
        // in grid mode the remaining items keep their positions, so they are not passed on
        val remainingItems = ArrayList(
                if (!isGridMode) itemAdapter!!.adapterItems.filter { !selectedItems.contains(it) }.map { it.item }
                else emptyList()
        )
        RxDBUpdateManagerImpl.deleteAndReindex(deletedItems, remainingItems)
    }

    override fun onDialogEvent(event: BaseDialogEvent): Boolean {

        // Handles only info events with the item_delete id, and returns true to consume them even
        // when h() is false.
        if (event is DialogInfoEvent && event.e() == R.id.item_delete) {
            if (event.h()) {
                deleteItems(null)
                finishActionMode()
            }
            return true
        }
        return false
    }

    /**
     * Replaces the items at once with a fresh createItems result, then resubscribes so the
     * observable's next emission updates them again.
     */
    protected fun reloadItems(context: Context) {
        // add items
        itemAdapter!!.clear()
        itemAdapter!!.add(createItems(context))

        // set the empty view (as we just removed all items the view needs to get added again
        updateEmptyViewVisibility()

        subscribeItems()
    }

    protected fun attachAdapter() {
        recyclerView.adapter = fastAdapter
    }

    inner class ActionBarCallBack : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return true
        }

        /**
         * Every action item opens the delete confirmation dialog, whose answer comes back through
         * onDialogEvent under the item_delete id.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val dialog = DialogInfo(R.id.item_delete,
                    text(R.string.delete),
                    text(R.string.delete_selected_items_question),
                    text(R.string.yes),
                    text(R.string.cancel))
                    .d()
            // activity!! throws if the fragment is no longer attached when the menu item is
            // clicked.
            dialog.r2(activity!!)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {

        }
    }
}
