/*
 * A FastAdapter item for the sidebar list that shows a placeholder row from the sidebar_dummy
 * layout and binds no data. Its view holder sets each row's size in code: full parent width, and a
 * height taken from the y field that Tools.a returns for the view's context.
 */
package com.valdano.everywherelauncher.adapters.fastadapter.sidebar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class DisplayedDummyItem extends AbstractItem<DisplayedDummyItem, DisplayedDummyItem.ViewHolder>
{
    @Override
    public ViewHolder getViewHolder(View v)
    {
        return new ViewHolder(v);
    }

    @Override
    public void unbindView(ViewHolder holder)
    {
        super.unbindView(holder);
    }

    @Override
    public void bindView(ViewHolder holder, List payloads)
    {
        super.bindView(holder, payloads);
    }

    @Override
    public int getType()
    {
        // The layout resource id also serves as the view type, so FastAdapter keeps dummy rows
        // apart from other sidebar item types when recycling holders.
        return R.id.id_adapter_displayed_sidebar_dummy;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.sidebar_dummy;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(View v)
        {
            super(v);
            // These params are set once, when the holder is created, and replace whatever size the
            // layout XML declared; a recycled holder keeps this height.
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Tools.a(v.getContext()).y));
        }
    }
}
