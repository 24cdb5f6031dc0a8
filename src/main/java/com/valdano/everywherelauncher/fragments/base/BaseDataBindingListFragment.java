/*
 * Abstract list fragment that connects a RecyclerView, a FastItemAdapter, an ActionModeHelper and
 * drag-and-drop through ItemTouchHelper. onViewCreated builds everything in a fixed order: it
 * picks the layout manager, creates the adapter with listeners that lead to the handle methods,
 * calls initViews, sets up the drag helper, loads and restores the items, and then calls
 * setupListeners. Grid mode skips action mode and selection handling. List mode starts an action
 * mode on long click, and its action asks for delete confirmation. Dragging moves items as they
 * are dragged and reports the affected range once on drop.
 */
package com.valdano.everywherelauncher.fragments.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.interfaces.IBackPressHandlingFragment;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.lumberjack.L;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback;
import com.mikepenz.fastadapter_extensions.utilities.DragDropUtil;

import java.util.List;

public abstract class BaseDataBindingListFragment<Item extends IItem, T extends ViewDataBinding> extends BaseDataBindingFragment<T> implements IBackPressHandlingFragment, DialogFragmentCallback, ItemTouchCallback
{

	/**
	 * Null until onViewCreated, which is why onSaveInstanceState checks it.
	 */
	public FastItemAdapter<Item> adapter;
	protected SimpleDragCallback dragCallback;
	protected ItemTouchHelper itemTouchHelper;
	protected ActionModeHelper actionModeHelper;

	public abstract int getSpanCount(Context context);

	public abstract void onItemsDropped(int delPosMin, int delPosMax);

	public abstract void onItemClicked(View v, Item item, int position);

	public abstract void onItemsDeleted(Integer selectedItems);

	public abstract RecyclerView getRecyclerView();

	public abstract View getEmptyView();

	public abstract FloatingActionButton getFab();

	public abstract FABRevealMenu getFabMenu();

	public abstract void initViews();

	public abstract void setupListeners();

	public abstract boolean useGridLayout();

	public abstract List<Item> getItems(Context context);

	@Override
	public void onViewCreated(View view, LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		//1. Update Layoutmanager
		boolean isGrid = useGridLayout();
		// The span count is computed even for a linear layout, where it is not used.
		int colCount = this.getSpanCount(inflater.getContext());
		if (isGrid)
			getRecyclerView().setLayoutManager(new GridLayoutManager(inflater.getContext(), colCount, GridLayoutManager.VERTICAL, false));
		else
			getRecyclerView().setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));

		//2. Update Adapter
		adapter = new FastItemAdapter<>();
		ActionModeHelper h = new ActionModeHelper(adapter, new ActionBarCallBack());
		// The title shows selected and total counts, for example "2/7".
		h.d = this::getSelectionTitle;
		actionModeHelper = h;
		// All three builder flags get the same value: true for a list, false for a grid.
		FastAdapter<Item> fastAdapter = adapter.d(!isGrid).a(!isGrid).b(isGrid ? false : true);
		// Each listener captures isGrid at view creation, so a later change in useGridLayout takes
		// effect only when the view is recreated.
		fastAdapter.e.f = item -> onSelectionChanged(isGrid, item);
		fastAdapter.g = (v, iAdapter, item, position) -> handleItemClick(isGrid, v, item, position);
		fastAdapter.f = (v, iAdapter, item, position) -> handleItemSelection(isGrid, item);
		fastAdapter.h = position -> handleItemLongClick(isGrid, position);
		getRecyclerView().setAdapter(adapter);

		// Runs after the adapter is attached but before drag setup and item loading, so the
		// adapter is still empty here.
		this.initViews();

		//3. Update Drag Callback
		dragCallback = new SimpleDragCallback(isGrid ? (ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : (ItemTouchHelper.UP | ItemTouchHelper.DOWN), this);
		dragCallback.a = isGrid;

		itemTouchHelper = new ItemTouchHelper(dragCallback);
		itemTouchHelper.attachToRecyclerView(getRecyclerView());

		//4. Load the items
		adapter.c(this.getItems(inflater.getContext()));

		// Receives the bundle that onSaveInstanceState filled through adapter.b, and runs only
		// after the items are loaded.
		adapter.a(savedInstanceState);
		this.updateEmptyView();

		//View.GONE here
		getFab().setVisibility(View.GONE);
		// Both are hidden before setupListeners, so a subclass can show them again there.
		getFabMenu().setVisibility(View.GONE);
		this.setupListeners();
	}

	// handles the result of the delete confirmation dialog
	@Override
	public void a(BaseDialogEvent event)
	{
		// Only the positive answer to the delete dialog raised by ActionBarCallBack is acted on;
		// every other event is ignored.
		if (event instanceof DialogInfo.DialogInfoEvent)
		{
			if (event.f == R.id.item_delete)
			{
				DialogInfo.DialogInfoEvent dismissEvent = (DialogInfo.DialogInfoEvent) event;
				if (dismissEvent.a == DialogAction.POSITIVE)
				{
					// Passes null instead of a count, so the subclass must work out the selection
					// itself.
					onItemsDeleted(null);

					// Finishing the mode and clearing helper.c lets handleItemLongClick start a
					// new mode later, because it only starts one when helper.c is null.
					if (actionModeHelper != null && actionModeHelper.a())
					{
						ActionModeHelper helper = actionModeHelper;
						if (helper.c != null)
						{
							helper.c.finish();
							helper.c = null;
						}
					}
				}
			}
		}
	}

	// called when a dragged item is dropped
	@Override
	public void c(int delPosMin, int delPosMax)
	{
		// A drop at its start position is ignored. A drag from 5 to 2 is reported as (2, 5).
		if (delPosMin != delPosMax)
		{
			L.a("Dropped: %d => %d", delPosMin, delPosMax);
			onItemsDropped(Math.min(delPosMin, delPosMax), Math.max(delPosMin, delPosMax));
		}
	}

	// called while an item is dragged over another position
	@Override
	public final boolean b(int oldPosition, int newPosition)
	{
		// Items are moved on every hover step, so the adapter already shows the new order when c
		// reports the drop. This method always returns true.
		if (oldPosition != newPosition)
		{
			L.a("Moved: %d => %d", oldPosition, newPosition);
			DragDropUtil.a(adapter.j, oldPosition, newPosition);
			int delPosMin = Math.min(oldPosition, newPosition);
			int delPosMax = Math.max(oldPosition, newPosition);
		}
		return true;
	}

	@Override
	public final boolean handleBackPress()
	{
		// Consumes the back press only when the menu's d field is 1; returning false leaves the
		// press to the caller.
		if (getFabMenu() != null && getFabMenu().d == 1)
		{
			getFabMenu().a();
			return true;
		}
		return false;
	}

	final String getSelectionTitle(int count)
	{
		return String.format("%d/%d", count, adapter.j.c());
	}

	/**
	 * In grid mode this always returns false. In list mode it returns true whenever an action mode
	 * exists afterwards, including one that was already active.
	 */
	final boolean handleItemLongClick(boolean isGrid, int position)
	{
		ActionMode mode = null;
		if (!isGrid)
		{
			ActionModeHelper helper = actionModeHelper;
			AppCompatActivity activity = (AppCompatActivity) getActivity();
			// start the action mode and select the long clicked item
			if (helper.c == null && helper.a.c(position).j())
			{
				helper.c = activity.startSupportActionMode(helper.b);
				helper.a.h(position);
				// The count of 1 matches the single item just selected.
				helper.a(activity, 1);
			}
			mode = helper.c;
		}
		return mode != null;
	}

	final boolean handleItemClick(boolean isGrid, View view, IItem item, int position)
	{
		//first we give the helper the possibility to handle the click event
		Boolean consumed = null;
		// In list mode, when actionModeHelper.a() is true, the click is consumed and onItemClicked
		// is skipped.
		if (!isGrid)
			consumed = actionModeHelper.a() ? true : null;
		if (consumed != null)
		{
			return consumed;
		}

		//otherwise the subclass handles the click
		this.onItemClicked(view, (Item) item, position);
		return false;
	}

	final boolean handleItemSelection(boolean isGrid, IItem item)
	{
		//first we give the helper the possibility to handle the click event
		Boolean consumed = null;
		// A null result from the helper, and every grid click, become false.
		if (!isGrid)
			consumed = actionModeHelper.onClick(item);
		return consumed != null ? consumed : false;
	}

	final void onSelectionChanged(boolean isGrid, IItem item)
	{
		// Runs in both modes; only list mode then refreshes the action mode using the current
		// selection size.
		adapter.b(((FastItemAdapter) adapter).c(item));
		if (!isGrid)
			actionModeHelper.a((AppCompatActivity) getActivity(), actionModeHelper.a.e().size());
	}

	protected final void reloadItems(Context context)
	{
		// Clears the adapter before loading, so items are not duplicated; the empty view is then
		// updated to the new count.
		adapter.i();
		this.adapter.c(this.getItems(context));
		this.updateEmptyView();
	}

	protected final void updateEmptyView()
	{
		boolean isGrid = useGridLayout();
		// Shown only for an empty list; a grid hides it even when it has no items.
		getEmptyView().setVisibility(!isGrid && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		if (adapter != null)
		{
			// The returned bundle replaces outState and is then passed to super.
			outState = adapter.b(outState);
		}

		super.onSaveInstanceState(outState);
	}

	/**
	 * Drives the list-mode action mode that handleItemLongClick starts.
	 */
	class ActionBarCallBack implements ActionMode.Callback
	{
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu)
		{
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu)
		{
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item)
		{
			// Any action item opens the delete confirmation with id item_delete, which
			// a(BaseDialogEvent) checks for.
			DialogInfo.a(R.id.item_delete, MainApp.i().darkTheme(), R.string.delete, R.string.delete_selected_items_question, R.string.yes, R.string.cancel, null, null).a(getActivity());

			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode)
		{

		}
	}
}
