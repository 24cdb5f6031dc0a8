// Stand-in for the maker's changelog library: the list of the changelog dialog (release headers, rows, "show more").
package com.michaelflisar.changelog.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.changelog.interfaces.IRecyclerViewItem;
import com.michaelflisar.changelog.items.ItemMore;
import com.michaelflisar.changelog.items.ItemRelease;
import com.michaelflisar.changelog.items.ItemRow;

import java.util.ArrayList;
import java.util.List;

/** Headers show title and date, rows their formatted text (with a bullet if wanted); a "more" entry opens its rows in place. */
public class ChangelogRecyclerViewAdapter extends RecyclerView.Adapter<ChangelogRecyclerViewAdapter.Holder> {

    public enum Type {
        Header,
        Row,
        More
    }

    private final Context context;
    private final List<IRecyclerViewItem> items;
    private final boolean bulletList;

    public ChangelogRecyclerViewAdapter(Context context, List<IRecyclerViewItem> items, boolean bulletList) {
        this.context = context;
        this.items = new ArrayList<>(items);
        this.bulletList = bulletList;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header, row and "more" entry here is a bare TextView styled in code. The public
        // adapter instead inflates its own layout for each kind of entry.
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(16);
        Type type = Type.values()[viewType];
        switch (type) {
            case Header:
                tv.setPadding(pad, dp(12), pad, dp(4));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case Row:
                tv.setPadding(pad, dp(2), pad, dp(2));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case More:
                tv.setPadding(pad, dp(6), pad, dp(6));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
        }
        return new Holder(tv);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBindViewHolder(Holder holder, int position) {
        IRecyclerViewItem item = items.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setOnClickListener(null);
        switch (item.getType()) {
            case Header: {
                ItemRelease release = (ItemRelease) item;
                String date = release.getDate();
                tv.setText(date == null || date.isEmpty() ? release.getTitle() : release.getTitle() + "  (" + date + ")");
                break;
            }
            case Row: {
                ItemRow row = (ItemRow) item;
                String text = row.getText(context);
                if (text == null)
                    text = "";
                tv.setText(Html.fromHtml(bulletList ? "&#8226; " + text : text));
                break;
            }
            case More: {
                ItemMore more = (ItemMore) item;
                tv.setText("\u2026 " + more.getItems().size() + " more");
                tv.setOnClickListener(v -> {
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION)
                        return;
                    items.remove(index);
                    items.addAll(index, more.getItems());
                    notifyItemRemoved(index);
                    notifyItemRangeInserted(index, more.getItems().size());
                });
                break;
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
