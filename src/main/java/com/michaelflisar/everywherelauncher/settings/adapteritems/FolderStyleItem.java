/*
 * A FastAdapter list row that previews one FolderStyle: bindView draws a dummy folder holding four
 * dummy entries into the bound icon view. It then labels the row with the style's base name,
 * adding the style's pixel info on a smaller second line when there is any. The adapter creates
 * holders through getViewHolder, which binds the inflated layout once. unbindView releases that
 * binding when the row is unbound.
 */
package com.michaelflisar.everywherelauncher.settings.adapteritems;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.InAppDisplayItemMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.databinding.AdapterIconViewBinding;
import com.michaelflisar.everywherelauncher.ui.dummies.DummyFolderItem;
import com.michaelflisar.everywherelauncher.ui.dummies.DummySidebarFolderItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.Arrays;
import java.util.List;

public class FolderStyleItem extends AbstractItem<FolderStyleItem.ViewHolder> {

    /**
     * The row's only state. bindView reads it on every bind, and getFolderStyle exposes it.
     */
    private FolderStyle folderStyle;

    public FolderStyleItem(FolderStyle folderStyle) {
        this.folderStyle = folderStyle;
    }

    @Override
    public int getType() {
        // FastAdapter tells view types apart by this id, so it must differ from the ids of other
        // item classes that share an adapter.
        return R.id.fast_adapter_folder_style;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_icon_view;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        // Lets AbstractItem apply its own per-row state before the preview and label below are
        // set.
        super.bindView(holder, payloads);

        // preview the style with a dummy folder holding four dummy items
        DummySidebarFolderItem folderItem = new DummySidebarFolderItem(folderStyle, null);
        // The four dummies use indices 0 to 3, and a fresh Editable setup is created on each bind.
        holder.binding.iconView.displayItem(folderItem, Arrays.asList(new DummyFolderItem(0), new DummyFolderItem(1), new DummyFolderItem(2), new DummyFolderItem(3)), IconViewSetup.Companion.create(InAppDisplayItemMode.Editable), null, false);

        holder.binding.tvText.setTypeface(null, Typeface.BOLD);
        String pixelInfo = folderStyle.getPixelInfo();
        CharSequence text = holder.binding.tvText.getContext().getString(folderStyle.getBaseStyle().getNameResId());
        // Both null and an empty string skip the second line. For example, a name "Grid" with
        // pixel info "48px" gives "Grid\n48px", while an empty pixel info leaves just "Grid".
        if (pixelInfo != null && pixelInfo.length() > 0) {
            // The span covers the whole pixel-info string, so only the second line shrinks to 0.8
            // of the bold text size.
            CharSequence type = new SpannableString(pixelInfo);
            ((SpannableString) type).setSpan(new RelativeSizeSpan(0.8f), 0, pixelInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // TextUtils.concat keeps the span, which plain String concatenation would lose.
            text = TextUtils.concat(text, "\n", type);
        }
        holder.binding.tvText.setText(text);
    }

    public FolderStyle getFolderStyle() {
        return folderStyle;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // The holder keeps the same binding object, and the next bindView writes through it again.
        holder.binding.unbind();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        protected AdapterIconViewBinding binding;

        public ViewHolder(View view) {
            super(view);
            // Binds once per holder, so bindView reaches iconView and tvText through the binding
            // with no view lookups.
            binding = DataBindingUtil.bind(view);
        }
    }
}
