// Stand-in for the maker's settings library: the FastAdapter item of a group header in a settings list (a click collapses or expands the group if the setup allows it).
package com.michaelflisar.settings.old.fastadapter.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.base.SettingsGroup;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;

import java.util.List;

public class SettingsHeaderItem extends AbstractItem<SettingsHeaderItem.ViewHolder> {

    public interface IToggleListener {
        void onToggle(SettingsGroup group);
    }

    private final SettingsGroup group;
    private final int level;
    private final boolean expandable;
    private final boolean expanded;
    private final IToggleListener toggleListener;

    public SettingsHeaderItem(SettingsGroup group, int level, boolean expandable, boolean expanded, IToggleListener toggleListener) {
        this.group = group;
        this.level = level;
        this.expandable = expandable;
        this.expanded = expanded;
        this.toggleListener = toggleListener;
        setIdentifier(group.e());
    }

    @Override
    public int getType() {
        return R.id.settingslib_type_header;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.settingslib_header;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(@NonNull ViewHolder vh, @NonNull List<Object> payloads) {
        super.bindView(vh, payloads);
        vh.tvHeader.setText(vh.itemView.getContext().getString(group.getTitleRes()));
        vh.tvHeader.setTextSize(level == 0 ? 18 : 15);
        if (group.getIcon() != null) {
            vh.ivIcon.setVisibility(View.VISIBLE);
            vh.ivIcon.setImageDrawable(new IconicsDrawable(vh.itemView.getContext(), group.getIcon())
                    .size(IconicsSize.dp(20))
                    .color(IconicsColor.colorInt(vh.tvHeader.getCurrentTextColor())));
        } else {
            vh.ivIcon.setVisibility(View.GONE);
        }
        vh.itemView.setPadding(vh.itemView.getPaddingRight() * (level + 1), vh.itemView.getPaddingTop(), vh.itemView.getPaddingRight(), vh.itemView.getPaddingBottom());
        vh.tvExpand.setVisibility(expandable ? View.VISIBLE : View.GONE);
        vh.tvExpand.setText(expanded ? R.string.settingslib_collapse : R.string.settingslib_expand);
        if (expandable) {
            vh.itemView.setOnClickListener(v -> toggleListener.onToggle(group));
        } else {
            vh.itemView.setOnClickListener(null);
            vh.itemView.setClickable(false);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvHeader;
        final TextView tvExpand;

        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.settingslib_ivHeaderIcon);
            tvHeader = view.findViewById(R.id.settingslib_tvHeader);
            tvExpand = view.findViewById(R.id.settingslib_tvExpand);
        }
    }
}
