/*
 * Shows one sidebar handle as an expandable list row, or, with a null handle, the group of
 * sidebars that are linked to no handle. The row shows the handle's number, side and position,
 * plus a displayed count that the owner raises and lowers through the increment and decrement
 * methods. a(boolean) stores the expansion state and e() reads it back, while the click listener
 * hands each click to rotateArrow, which acts only when sub items exist.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.annotations.databinding.AdapterItemHandleBinding;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.utils.BaseHandleUtil;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.List;

public class HandleItem<SubItem extends IItem & ISubItem> extends AbstractItem implements IExpandable
{

    public HandleItem(Handle handle)
    {
        super();
        this.handle = handle;
        // A null handle passes 0 and any other handle passes its negated row id, so row id 7 gives
        // -7; the two cannot collide while row ids stay positive.
        if (handle == null)
            b(0L);
        else
            b(handle.getRowId() * -1L);
    }

    public Handle handle;

    @Override
    public final int a()
    {
        return R.id.id_adapter_handle_item;
    }

    @Override
    public final RecyclerView.ViewHolder a(View v)
    {
        return new ViewHolder(v);
    }

    @Override
    public final void a(RecyclerView.ViewHolder holder, List payloads)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.a(viewHolder, payloads);

        // bind your data to the view elements
        if (handle == null)
        {
            viewHolder.binding.titleText.setText(CoreApp.getInstance().getString(R.string.unlinked_sidebars));
            viewHolder.binding.infoText.setVisibility(View.GONE);
        }
        else
        {
            // Handle numbers are one-based: an index of 0 from DBManager.indexOfHandle shows the
            // handle string followed by 1.
            viewHolder.binding.titleText.setText(CoreApp.getInstance().getString(R.string.handle) + " " + (DBManager.indexOfHandle(handle.getRowId()) + 1));

            final String sideText = BaseHandleUtil.getSideName(handle);
            final String positionText = BaseHandleUtil.getPositionName(handle);

            viewHolder.binding.infoText.setVisibility(View.VISIBLE);
            viewHolder.binding.infoText.setText(sideText + " (" + positionText + ")");
        }

        // Shown for the unlinked group and for real handles alike, using the current
        // displayedCount.
        viewHolder.binding.countText.setText(CoreApp.getInstance().getString(R.string.displayed_count_number, displayedCount));

        // hide arrow
        viewHolder.binding.arrowImage.setVisibility(View.GONE);
    }

    @Override
    public final int b()
    {
        return R.layout.adapter_item_handle;
    }

    @Override
    public final void a(RecyclerView.ViewHolder holder)
    {
        ViewHolder vh = (ViewHolder) holder;
        super.a(vh);
        // remove the arrow animation before returning it back to the view pool
        vh.binding.arrowImage.clearAnimation();

        vh.binding.e();
    }

    //region EXPANDABLE STUFF
    private boolean expanded = false;
    public int displayedCount = 0;

    /**
     * Returns this so calls can be chained; no bound is applied, so more decrements than
     * increments leave a negative count.
     */
    public final HandleItem incrementDisplayedCount()
    {
        displayedCount++;
        return this;
    }

    public final HandleItem decrementDisplayedCount()
    {
        displayedCount--;
        return this;
    }

    private List<SubItem> subItems = null;

    /**
     * Only stores the flag and returns this; neither the arrow nor the sub items are touched here.
     */
    @Override
    public final Object a(boolean expanded)
    {
        this.expanded = expanded;
        return this;
    }

    @Override
    public final boolean e()
    {
        return expanded;
    }

    @Override
    public final List<SubItem> f()
    {
        return subItems;
    }

    @Override
    public final boolean g()
    {
        return false;
    }

    /**
     * Hands every click to rotateArrow with the clicked item, so the click result is whatever
     * rotateArrow reports for that item.
     */
    private final OnClickListener<HandleItem<SubItem>> clickListener = new OnClickListener()
    {
        @Override
        public final boolean onClick(View v, IAdapter adapter, IItem item, int position)
        {
            return rotateArrow(v, (HandleItem) item);
        }
    };

    /**
     * With no sub items it returns false and leaves the view alone; otherwise it passes 180 to the
     * arrow's ViewCompat chain while the item is collapsed and 0 while it is expanded, and returns
     * true.
     */
    static final boolean rotateArrow(View v, HandleItem item)
    {
        if (item.subItems != null)
        {
            if (!item.expanded)
            {
                ViewCompat.l(v.findViewById(R.id.ivArrow)).c(180.0F).b();
            }
            else
            {
                ViewCompat.l(v.findViewById(R.id.ivArrow)).c(0.0F).b();
            }
            return true;
        }
        return false;
    }

    @Override
    public final OnClickListener<HandleItem<SubItem>> h()
    {
        return super.h();
    }
    // endregion

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected final AdapterItemHandleBinding binding;

        public ViewHolder(View view)
        {
            super(view);
            this.binding = (AdapterItemHandleBinding) DataBindingUtil.a(view);
        }
    }
}
