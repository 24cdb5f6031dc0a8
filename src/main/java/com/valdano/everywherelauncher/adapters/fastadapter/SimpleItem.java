package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.databinding.AdapterItemSimpleItemBinding;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Two-line text row with a title and an info line. Either string may be null, which shows an empty
 * line.
 */
public class SimpleItem extends AbstractItem<SimpleItem, SimpleItem.ViewHolder> {

    private String mText;
    private String mInfo;

    public SimpleItem(String text, String info) {
        mText = text;
        mInfo = info;
    }

//-----------------
// typical overrides
//-----------------

    @Override
    public int getType() {
        // The view type id must be unique among the item types in the same adapter.
        return R.id.id_adapter_simple_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_item_simple_item;
    }

    @Override
    public void bindView(ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);

        //bind our data
        holder.binding.tvTitle.setText(mText);
        holder.binding.tvInfo.setText(mInfo);
    }

    //reset the view here (this is an optional method, but recommended)
    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Detaches the binding when the row is recycled. bindView still sets the texts directly
        // through the same binding object.
        holder.binding.unbind();
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

//-----------------
// The viewHolder used for this item. This viewHolder is always reused by the RecyclerView so scrolling is blazing fast
//-----------------

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created once per inflated view and reused for every item bound into that view.
         */
        protected final AdapterItemSimpleItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
