/*
 * Shows a list of color resources in a RecyclerView grid, grouped under category headers. The
 * constructor flattens the incoming resource id list into wrappers and inserts a header wrapper
 * wherever the category taken from the resource entry name changes, so adapter positions mix
 * header and color rows. View type, binding and the span lookup from createLookup all read that
 * same wrapped list. Headers fill the whole row, while colors defer to the caller's lookup by
 * their index in the original list. A click on a color reports the resolved color value and its
 * adapter position to the listener.
 */
package com.valdano.everywherelauncher.adapters;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.utils.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Receives the resolved ARGB color, not the resource id, and an adapter position that counts
     * header rows too.
     */
    public static interface IColorClickedListener
    {
        void onColorClicked(ColorAdapter adapter, ColorViewHolder vh, Integer color, int adapterPosition);
    }

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    /**
     * Span lookup for the unwrapped color list; it is queried with ColorWrapper.index, never with
     * an adapter position.
     */
    private GridLayoutManager.SpanSizeLookup mMainLookUp;
    private List<ColorWrapper> mItems;
    private int mHeaders;
    private int mCols;

    private IColorClickedListener mListener;

    public ColorAdapter(List<Integer> items, IColorClickedListener listener, GridLayoutManager.SpanSizeLookup mainLookup, int cols)
    {
        mItems = wrap(items);
        mListener = listener;
        mMainLookUp = mainLookup;
        mCols = cols;
    }

    public GridLayoutManager.SpanSizeLookup createLookup()
    {
        return new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // Example: for input [a, b] in different categories the list is [H, a, H, b], so
                // position 3 asks the main lookup for index 1, and positions 0 and 2 take all
                // mCols columns.
                return mItems.get(position).isHeader() ? mCols : mMainLookUp.getSpanSize(mItems.get(position).index);
            }
        };
    }

    public void clear()
    {
        mItems.clear();
        notifyDataSetChanged();
    }

    private List<ColorWrapper> wrap(List<Integer> items)
    {
        List<ColorWrapper> result = new ArrayList<>();
        mHeaders = 0;
        // Input must keep each category contiguous, because only neighbours are compared; a
        // category that reappears later gets a second header.
        for (int i = 0; i < items.size(); ++i)
        {
            // The first color always gets a header row, and later colors only get one when their
            // category differs from the previous color's.
            if (i == 0)
            {
                result.add(new ColorWrapper(getHeaderFromColor(items.get(i))));
            }
            else
            {
                String header1 = getHeaderFromColor(items.get(i - 1));
                String header2 = getHeaderFromColor(items.get(i));

                if (!header1.equals(header2))
                {
                    mHeaders++;
                    result.add(new ColorWrapper(header2));
                }
            }
            // index keeps the color's position in the input list, so the span lookup can skip the
            // header rows.
            result.add(new ColorWrapper(items.get(i), getNameFromColor(items.get(i)), i));
        }
        return result;
    }

    /**
     * Example: an entry name c_light_blue_300 gives the category light blue and the header LIGHT
     * BLUE, while black and white share one header. The name needs two or more underscores: with
     * one the category is empty, and with none substring throws.
     */
    private String getHeaderFromColor(int color)
    {
        String name = MainApp.get().getResources().getResourceEntryName(color);
        int index1 = name.indexOf("_");
        int index2 = name.lastIndexOf("_");
        String colorName = name.substring(index2 + 1);
        String colorCategory = name.substring(index1 + 1, index2).replace("_", " ");
        if (colorCategory.equals("black") || colorCategory.equals("white"))
            colorCategory = "black/white";
        return colorCategory.toUpperCase();
    }

    /**
     * Returns the text after the last underscore, for example 300 for c_light_blue_300.
     */
    private String getNameFromColor(int color)
    {
        String name = MainApp.get().getResources().getResourceEntryName(color);
        int index1 = name.indexOf("_");
        int index2 = name.lastIndexOf("_");
        String colorName = name.substring(index2 + 1);
        String colorCategory = name.substring(index1 + 1, index2).replace("_", " ");
        return colorName;
    }

    public boolean isHeader(int position)
    {
        return mItems.get(position).isHeader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh = null;
        switch (viewType)
        {
            case ITEM_VIEW_TYPE_HEADER:
            {
                View itemView = inflater.inflate(R.layout.row_color_header, parent, false);
                vh = new ColorHeaderViewHolder(itemView);
                break;
            }
            case ITEM_VIEW_TYPE_ITEM:
            {
                View itemView = inflater.inflate(R.layout.row_color, parent, false);
                vh = new ColorViewHolder(itemView);
                break;
            }
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position)
    {
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        if (mItems.get(position).isHeader())
        {
            final ColorHeaderViewHolder vh = (ColorHeaderViewHolder) holder;
            vh.tvHeader.setText(mItems.get(position).header);
        } else
        {
            final ColorViewHolder vh = (ColorViewHolder) holder;
            vh.tvColor.setText(mItems.get(position).color);
            // The wrapper stores a resource id, so it is resolved to an ARGB int before it is used
            // as the background and for the contrast check.
            int colorInt = ContextCompat.getColor(MainApp.get(), mItems.get(position).color);
            vh.tvColor.setBackgroundColor(colorInt);
            vh.tvColor.setText(mItems.get(position).name);
            // Uses white text on dark backgrounds and black text on light ones, so the name stays
            // readable.
            if (ColorUtil.isColorDark(colorInt))
                vh.tvColor.setTextColor(Color.WHITE);
            else
                vh.tvColor.setTextColor(Color.BLACK);

            vh.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time instead of being captured at bind time,
                    // so later inserts or removals do not report a stale row. NO_POSITION while
                    // the holder is removed or a layout is pending skips the callback.
                    int pos = vh.getAdapterPosition();
                    if (mListener != null && pos != RecyclerView.NO_POSITION)
                    {
                        mListener.onColorClicked(ColorAdapter.this, vh, ContextCompat.getColor(MainApp.get(), mItems.get(pos).color), pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    /**
     * Holds either a header or a color. A non-null header marks a header row, so color wrappers
     * must leave header null.
     */
    public static class ColorWrapper
    {
        public String name;
        public Integer color;
        public int index;
        public String header;

        public ColorWrapper(String header)
        {
            this.header = header;
            this.color = null;
        }

        public ColorWrapper(Integer color, String name, int index)
        {
            this.index = index;
            this.color = color;
            this.name = name;
            this.header = null;
        }

        public boolean isHeader()
        {
            return header != null;
        }
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder
    {

        @InjectView(R.id.tvColor)
        TextView tvColor;

        public ColorViewHolder(View view)
        {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public static class ColorHeaderViewHolder extends RecyclerView.ViewHolder
    {

        @InjectView(R.id.tvHeader)
        TextView tvHeader;

        public ColorHeaderViewHolder(View view)
        {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
