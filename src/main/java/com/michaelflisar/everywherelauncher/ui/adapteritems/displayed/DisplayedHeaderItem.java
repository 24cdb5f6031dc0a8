/*
 * Header row of a sidebar list in the fast adapter, showing a title and a count line styled from
 * the sidebar's text color and size. Its identifier is the sidebar's global id, and the count and
 * counter visibility can be changed on the instance, taking effect at the next bind.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.displayed;

import android.util.TypedValue;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.everywherelauncher.ui.databinding.SidebarHeaderBinding;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class DisplayedHeaderItem extends AbstractItem<DisplayedHeaderItem.ViewHolder> {

    private IDBSidebar sidebar;
    private String title;
    private int count;
    private boolean visible;

    public DisplayedHeaderItem(IDBSidebar sidebar, String title, int count, boolean visible) {
        this.sidebar = sidebar;
        this.title = title;
        this.count = count;
        this.visible = visible;
    }

    @Override
    public int getType() {
        return R.id.id_adapter_displayed_sidebar_header;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sidebar_header;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void bindView(DisplayedHeaderItem.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.binding.titleText.setText(title);
        // The count fills the displayed_count_number string resource through the app-wide context
        // rather than the view's context.
        holder.binding.counterText.setText(AppProvider.INSTANCE.getApp().getContext().getString(R.string.displayed_count_number, count));

        int textColor = sidebar.calcTextColor();
        int textSize = sidebar.calcTextSize();

        holder.binding.titleText.setTextColor(textColor);
        // Sizes are in pixels: for a sidebar text size of 20, the title is drawn at 30 px and the
        // counter below it at 24 px.
        holder.binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.5F * textSize);

        // GONE rather than INVISIBLE, so a hidden counter takes no space in the header.
        holder.binding.counterText.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.binding.counterText.setTextColor(textColor);
        holder.binding.counterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.2F * textSize);
    }

    @Override
    public DisplayedHeaderItem.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Flushes pending data binding work before the holder is reused.
        holder.binding.executePendingBindings();
    }

    @Override
    public long getIdentifier() {
        // The header's identity is its sidebar's global id, the value the fast adapter uses to
        // track the row.
        return sidebar.getGlobalId();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected final SidebarHeaderBinding binding;

        public ViewHolder(View view) {
            super(view);

            // Binds the sidebar_header layout once per holder; bindView reads the title and
            // counter views from this binding.
            binding = DataBindingUtil.bind(view);
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public DisplayedHeaderItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
