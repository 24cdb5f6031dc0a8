// Stand-in for the maker's settings library: the FastAdapter item of a group tile in the grid style of a settings list (a click opens the group).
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

public class SettingsGroupItem extends AbstractItem<SettingsGroupItem.ViewHolder> {

    public interface IOpenListener {
        void onOpen(SettingsGroup group);
    }

    private final SettingsGroup group;
    private final IOpenListener openListener;

    public SettingsGroupItem(SettingsGroup group, IOpenListener openListener) {
        this.group = group;
        this.openListener = openListener;
        setIdentifier(group.e());
    }

    @Override
    public int getType() {
        return R.id.settingslib_type_group;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.settingslib_group;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(@NonNull ViewHolder vh, @NonNull List<Object> payloads) {
        super.bindView(vh, payloads);
        vh.tvTitle.setText(vh.itemView.getContext().getString(group.getTitleRes()));
        if (group.getIcon() != null) {
            vh.ivIcon.setImageDrawable(new IconicsDrawable(vh.itemView.getContext(), group.getIcon())
                    .size(IconicsSize.dp(40))
                    .color(IconicsColor.colorInt(vh.tvTitle.getCurrentTextColor())));
        } else {
            vh.ivIcon.setImageDrawable(null);
        }
        vh.itemView.setOnClickListener(v -> openListener.onOpen(group));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.settingslib_ivGroupIcon);
            tvTitle = view.findViewById(R.id.settingslib_tvGroup);
        }
    }
}
