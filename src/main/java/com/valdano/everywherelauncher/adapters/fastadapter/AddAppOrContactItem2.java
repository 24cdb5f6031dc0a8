/*
 * A FastAdapter list row that shows the name and icon of an INameIconProvider, plus an untyped
 * extra object that the caller can read back later. bindView fills the data-bound text and image
 * views. unbindView resets the image, so a recycled holder does not keep the previous row's icon.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.databinding.RowAdapterApp2Binding;
import com.valdano.everywherelauncher.interfaces.INameIconProvider;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class AddAppOrContactItem2 extends AbstractItem<AddAppOrContactItem2, AddAppOrContactItem2.ViewHolder> {

    private INameIconProvider mData;
    private Object mExtraData;

    public AddAppOrContactItem2(INameIconProvider data, Object extraData) {
        mData = data;
        mExtraData = extraData;
    }

    /**
     * Unchecked cast: the caller chooses T, so a mismatched type fails with a ClassCastException
     * at the call site, not here.
     */
    public <T> T getExtraData() {
        return (T) mExtraData;
    }

    public INameIconProvider getData() {
        return mData;
    }

//-----------------
// typical overrides
//-----------------

    @Override
    public int getType() {
        // Type id under which FastAdapter pools holders, so holders are reused only among rows of
        // this item class.
        return R.id.id_adapter_app2;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_adapter_app2;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        //bind our data
        holder.binding.text.setText(mData.getName());
        // The icon is tinted with the theme's text colour.
        mData.loadIcon(holder.binding.image, null, null, null, null, true, ThemeUtil.getTextColor());
    }

    //reset the view here (this is an optional method, but recommended)
    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Clears the image so that a reused holder shows no stale icon while the next item's icon
        // loads.
        ImageUtil.resetImageView(holder.binding.image);
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

//-----------------
// The viewHolder used for this item. This viewHolder is always reused by the RecyclerView so scrolling is blazing fast
//-----------------

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        protected RowAdapterApp2Binding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and reused across every later bind.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
