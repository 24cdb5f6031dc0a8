/*
 * Shows a preview of one folder style as a selectable list row. The icon view draws a dummy folder
 * in that style, filled with four dummy items. The text shows the style type's title in bold and,
 * if the style has a description, the description on a second line in a smaller size. getStyle
 * lets the selection handler read back which style was picked.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.settings;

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
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.everywherelauncher.ui.databinding.AdapterIconViewBinding;
import com.michaelflisar.everywherelauncher.ui.dummies.DummyFolderItem;
import com.michaelflisar.everywherelauncher.ui.dummies.DummySidebarFolderItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.Arrays;
import java.util.List;

public class FolderStyleItem extends AbstractItem<FolderStyleItem, FolderStyleItem.ViewHolder> {


    private FolderStyle style;

    public FolderStyleItem(FolderStyle style) {
        this.style = style;
    }

    public FolderStyle getStyle() {
        return style;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // FastAdapter uses this id to tell folder-style rows apart from the other item types.
        return R.id.fast_adapter_folder_style;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_icon_view;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // A fresh dummy folder and four dummy children, with ids 0 to 3, are built on every bind,
        // so the preview always matches the current style.
        DummySidebarFolderItem dummyFolder = new DummySidebarFolderItem(style);
        // The preview uses the Editable display mode. The last two arguments are fixed at null and
        // false.
        holder.binding.iconView.bind(dummyFolder, Arrays.asList(new DummyFolderItem(0), new DummyFolderItem(1), new DummyFolderItem(2), new DummyFolderItem(3)), IconViewSetup.Companion.create(InAppDisplayItemMode.Editable), null, false);
        holder.binding.textView.setTypeface(null, Typeface.BOLD);
        String name = style.getDescription();
        CharSequence text = holder.binding.textView.getContext().getString(style.getStyleType().getTitleRes());
        // A null or empty description leaves only the title. A description of n characters gets
        // the size span over 0 to n, so the whole line is shown at 80 percent of the title's size.
        if (name != null && name.length() > 0) {
            SpannableString styledName = new SpannableString(name);
            styledName.setSpan(new RelativeSizeSpan(0.8f), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A newline separates title and description. concat keeps the span on the styled part.
            text = TextUtils.concat(text, "\n", styledName);
        }
        holder.binding.textView.setText(text);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // Releases the data binding when the row is recycled.
        holder.binding.unbind();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        protected AdapterIconViewBinding binding;

        public ViewHolder(View view) {
            super(view);
            // Binds the inflated adapter_icon_view layout so that iconView and textView are
            // reached through the binding.
            this.binding = DataBindingUtil.bind(view);
        }
    }
}
