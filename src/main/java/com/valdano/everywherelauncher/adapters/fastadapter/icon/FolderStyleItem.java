/*
 * Shows a preview of one folder style in a list row. Each bind builds a dummy folder in that
 * style, renders it with four dummy children through the editable icon setup and writes the
 * style's name in bold below it. When the style supplies info text, it is appended on a second
 * line at reduced size.
 */
package com.valdano.everywherelauncher.adapters.fastadapter.icon;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.annotations.databinding.AdapterIconViewBinding;
import com.valdano.everywherelauncher.core.classes.IconViewSetup;
import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.core.enums.InAppDisplayItemMode;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.dummies.DummyFolderItem;
import com.valdano.everywherelauncher.dummies.DummySidebarFolderItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.Arrays;
import java.util.List;

public class FolderStyleItem extends AbstractItem {
    /**
     * Style this row previews; it is read on every bind, so changing it shows on the next rebind.
     */
    public FolderStyle folderStyle;

    public FolderStyleItem(FolderStyle folderStyle) {
        this.folderStyle = folderStyle;
    }

    @Override
    public int getType() {
        return R.id.id_adapter_icon_folder_style;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_icon_view;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.binding.e();
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder plainHolder = (ViewHolder) holder;
        super.bindView(holder, payloads);
        // A fresh dummy folder and child are created on every bind; no database entries are
        // involved.
        DummySidebarFolderItem folder = new DummySidebarFolderItem(folderStyle);
        DummyFolderItem item = new DummyFolderItem();
        // The same dummy child fills all four slots of the list.
        List<IFolderItem> folderItems = Arrays.<IFolderItem>asList(item, item, item, item);
        plainHolder.binding.iconView.bind(folder, folderItems, IconViewSetup.fromMode(InAppDisplayItemMode.Editable), null, false);
        plainHolder.binding.textView.setTypeface(null, Typeface.BOLD);
        String text = folderStyle.getInfo();
        CharSequence name = plainHolder.binding.textView.getContext().getString(folderStyle.baseStyle.nameRes);
        // Null or empty info leaves just the bold name; otherwise name and info are joined by a
        // newline, with the info drawn at 0.8 of the base text size.
        if (text != null && text.length() > 0) {
            SpannableString sub = new SpannableString(text);
            sub.setSpan(new RelativeSizeSpan(0.8f), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            name = TextUtils.concat(name, "\n", sub);
        }
        plainHolder.binding.textView.setText(name);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected AdapterIconViewBinding binding;

        public ViewHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.a(view);
        }
    }
}
