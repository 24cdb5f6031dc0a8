/*
 * Builds a header row for a sidebar list with a title and an optional counter, styled from the
 * sidebar's entry settings. displayedCount starts at 0 and is public, so the owner sets it before
 * the row is bound, and showCount decides whether the counter is shown at all.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.databinding.SidebarHeaderBinding;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class DisplayedHeaderItem extends AbstractItem
{

    /**
     * Read only for the text color and the folder text size when the row is bound.
     */
    private Sidebar sidebar;

    public String title;
    public int displayedCount;
    private boolean showCount;

    public DisplayedHeaderItem(Sidebar sidebar, String title, boolean showCount)
    {
        super();
        this.sidebar = sidebar;
        this.title = title;
        this.displayedCount = 0;
        this.showCount = showCount;
    }

    @Override
    public final int a()
    {
        return R.id.id_adapter_displayed_sidebar_header;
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
        viewHolder.binding.tvTitle.setText(title);
        viewHolder.binding.tvCounter.setText(MainApp.getContext().getString(R.string.displayed_count_number, displayedCount));

        final int textColor = SidebarEntrySpec.textColor(sidebar);
        // Both sizes are derived in pixels from the folder text size: with a folder size of 20 the
        // title gets 30px and the counter 24px.
        final int textSize = SidebarEntrySpec.folderTextSize(sidebar, MainApp.getContext(), null);

        viewHolder.binding.tvTitle.setTextColor(textColor);
        viewHolder.binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.5f);

        // A hidden counter is set to GONE rather than INVISIBLE so it takes no space, yet it is
        // still filled and styled, showing 0 until the owner changes displayedCount.
        viewHolder.binding.tvCounter.setVisibility(showCount ? View.VISIBLE : View.GONE);
        viewHolder.binding.tvCounter.setTextColor(textColor);
        viewHolder.binding.tvCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.2f);
    }

    @Override
    public final int b()
    {
        return R.layout.sidebar_header;
    }

    @Override
    public final void a(RecyclerView.ViewHolder holder)
    {
        ViewHolder vh = (ViewHolder) holder;
        super.a(vh);
        vh.binding.e();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected final SidebarHeaderBinding binding;

        public ViewHolder(View view)
        {
            super(view);
            this.binding = (SidebarHeaderBinding) DataBindingUtil.a(view);
        }
    }
}
