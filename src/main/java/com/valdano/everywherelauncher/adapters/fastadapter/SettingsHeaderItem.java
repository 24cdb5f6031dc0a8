/*
 * Shows an expandable settings header card with a title and an arrow icon that turns between 0 and
 * 180 degrees. The item gives the adapter its own click listener. That listener animates the icon
 * on a tap and then lets an optional second listener decide whether the click counts as handled.
 * Bind sets the icon angle outright from b(), and unbind clears any Animation left on the icon.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.databinding.AdapterItemHeaderBinding;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.items.AbstractExpandableItem;

import java.util.List;

/**
 * Expandable header item for the settings, which rotates its icon when it is clicked
 */

public class SettingsHeaderItem<T extends BaseSettingsItem> extends AbstractExpandableItem<SettingsHeaderItem, SettingsHeaderItem.ViewHolder, T> {
    /**
     * The title is shown as is. The int constructor resolves a resource into this string once, at
     * creation time.
     */
    public String title;
    
    //clicklisteners
    private FastAdapter.OnClickListener<SettingsHeaderItem> clickListener;
    /**
     * When b_() is non-null, the icon animates and the click is consumed unless the outer listener
     * exists and returns false. When b_() is null, nothing animates and the click is consumed only
     * if that listener exists and returns true.
     */
    private final FastAdapter.OnClickListener<SettingsHeaderItem> headerClickListener = new FastAdapter.OnClickListener<SettingsHeaderItem>() {
        @Override
        public boolean onClick(View v, IAdapter adapter, SettingsHeaderItem item, int position) {
            boolean consumed = false;
            if (item.b_() != null) {
                // Animates to 180 when b() is false and to 0 when it is true. These are the
                // opposite of the static angles that bind picks for the same b() value.
                if (!item.b()) {
                    ViewCompat.k(v.findViewById(R.id.ivIcon)).c(180f).c();
                } else {
                    ViewCompat.k(v.findViewById(R.id.ivIcon)).c(0f).c();
                }
                
                //we call the click listener
                if (clickListener == null || clickListener.onClick(v, adapter, item, position)) {
                    consumed = true;
                }
            } else {
                if (clickListener != null && clickListener.onClick(v, adapter, item, position)) {
                    consumed = true;
                }
            }
            return consumed;
        }
    };
    
    @Override
    public FastAdapter.OnClickListener<SettingsHeaderItem> g() {
        return headerClickListener;
    }
    
    @Override
    public boolean a_() {
        return false;
    }
    
    public SettingsHeaderItem(String title, int identifier) {
        super();
        this.title = title;
        b(identifier);
        a(true);
    }
    
    public SettingsHeaderItem(int titleResId, int identifier) {
        // Resolves the title through MainApp.getContext(), so that context must already exist when
        // a header is created this way.
        this(MainApp.getContext().getString(titleResId), identifier);
    }
    
    @Override
    public int c() {
        return R.id.id_adapter_setting_header_item;
    }
    
    @Override
    public int d() {
        return R.layout.adapter_item_header;
    }
    
    @Override
    public void a(ViewHolder holder, List<Object> payloads) {
        super.a(holder, payloads);
        holder.binding.title.setText(title);
        // GONE removes the icon from layout entirely whenever b_() is null. The click handler
        // skips the animation in exactly that case.
        holder.binding.icon.setVisibility(b_() != null ? View.VISIBLE : View.GONE);
        // The angle is set directly rather than animated, because a recycled holder may still
        // carry the rotation of the item it showed before.
        if (b()) {
            ViewCompat.d(holder.binding.icon, 0f);
        } else {
            ViewCompat.d(holder.binding.icon, 180f);
        }
    }
    
    @Override
    public void a(ViewHolder holder) {
        super.a(holder);
        // Clears any Animation attached to the icon before the holder is reused.
        holder.binding.icon.clearAnimation();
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
        protected final AdapterItemHeaderBinding binding;
        
        public ViewHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.a(view);
        }
    }
}
