/*
 * Shows a section header row with a title and an optional count, styled from the Sidebar's text
 * color and text size. The title is drawn at 1.5 times and the count at 1.2 times the sidebar text
 * size; a size of 20 px gives 30 px and 24 px. The count text is formatted from a string resource
 * and is hidden with GONE when showCount is false.
 */
package com.valdano.everywherelauncher.adapters.fastadapter.sidebar;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.databinding.SidebarHeaderBinding;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class DisplayedHeaderItem extends AbstractItem<DisplayedHeaderItem, DisplayedHeaderItem.ViewHolder>
{
    private String title;
    private int count;
    private boolean showCount;
    private Sidebar sidebar;

    public DisplayedHeaderItem(Sidebar sidebar, String title, int count, boolean showCount)
    {
        this.sidebar = sidebar;
        this.title = title;
        this.count = count;
        this.showCount = showCount;
    }

    public ViewHolder createViewHolder(View parent)
    {
        return new ViewHolder(parent);
    }

    @Override
    public ViewHolder b(View view)
    {
        return createViewHolder(view);
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Only updates the stored number; the view shows it on the next bind.
     */
    public void setCount(int count)
    {
        this.count = count;
    }

    @Override
    public void a(DisplayedHeaderItem.ViewHolder holder)
    {
        // Here the superclass call comes before the binding's d(), the reverse of the order used
        // by the item classes.
        super.a(holder);
        holder.binding.d();
    }

    @Override
    public void a(DisplayedHeaderItem.ViewHolder holder, List payloads)
    {
        super.a(holder, payloads);

        holder.binding.tvTitle.setText(title);

        // Formats the count into the displayed_count_number string before the visibility check, so
        // the text is set even when the view is hidden.
        holder.binding.tvCount.setText(MainApp.getContext().getString(R.string.displayed_count_number, count));

        final int textColor = sidebar.getTextColor();
        final int textSize = sidebar.getTextSize(MainApp.getContext(), null);
        holder.binding.tvTitle.setTextColor(textColor);
        holder.binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.5f * textSize);

        // GONE rather than INVISIBLE, so a hidden count takes no space in the layout.
        holder.binding.tvCount.setVisibility(showCount ? View.VISIBLE : View.GONE);
        holder.binding.tvCount.setTextColor(textColor);
        holder.binding.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.2f * textSize);
    }

    @Override
    public int c()
    {
        return R.id.id_adapter_displayed_sidebar_header;
    }

    @Override
    public int d()
    {
        return R.layout.sidebar_header;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected final SidebarHeaderBinding binding;

        public ViewHolder(View view)
        {
            super(view);

            binding = DataBindingUtil.a(view);
        }
    }
}
