/*
 * Renders a settings header row that shows only a title, taken from a string resource id and
 * without any expand behaviour. The item returns fixed id and layout constants. Its ViewHolder
 * pulls the generated binding from the inflated view, and bind and unbind both work through that
 * binding.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.databinding.AdapterItemAlternativeHeaderBinding;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Special Header Item, which can be used for Settings.
 */

public class SettingsAlternativeHeaderItem extends AbstractItem<SettingsAlternativeHeaderItem, SettingsAlternativeHeaderItem.ViewHolder> {
    /**
     * This is a string resource id, not the text itself. It goes straight to setText(int), so it
     * must name an existing string resource.
     */
    public int titleResId;

    public SettingsAlternativeHeaderItem(int titleResId) {
        super();
        this.titleResId = titleResId;
    }

    @Override
    public int c() {
        // SettingsSpaceDecorator compares the type of the row above against this same id constant,
        // so changing it also changes where header spacing is skipped.
        return R.id.id_adapter_setting_alternative_header_item;
    }

    @Override
    public int d() {
        return R.layout.adapter_item_alternative_header;
    }

    @Override
    public void a(ViewHolder holder, List<Object> payloads) {
        super.a(holder, payloads);
        holder.binding.title.setText(titleResId);
    }
    
    @Override
    public void a(ViewHolder holder) {
        super.a(holder);
        holder.binding.d();
    }
    
    @Override
    public ViewHolder b(View view) {
        return createViewHolder(view);
    }
    
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once in the constructor and read by both the bind and unbind overrides.
         */
        protected final AdapterItemAlternativeHeaderBinding binding;
        
        public ViewHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.a(view);
        }
    }
}
