/*
 * ArrayAdapter for ISidebarItem entries (apps or contacts) that draws each row with a label, an
 * optional "#number" badge and an icon. A label filter swaps the displayed list. getCount, getItem
 * and getView all read displayedItems. The filter always searches allItems and publishes a new
 * list, so narrowing and widening the query both work. Subclasses decide which number each item
 * shows.
 */
package com.valdano.everywherelauncher.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterAppOrContact<T extends ISidebarItem> extends ArrayAdapter {
    /**
     * The full list handed to the constructor; filtering reads it but never changes it.
     */
    private List<T> allItems;
    /**
     * Starts as the same list object as allItems and is replaced by a new filtered list after each
     * filter pass.
     */
    private List<T> displayedItems = null;

    private ItemFilter itemFilter = new ItemFilter();
    private int rowLayoutId = R.layout.row_adapter_app;

    public AdapterAppOrContact(Context context, List<T> resource) {
        super(context, R.layout.row_adapter_app, resource);
        allItems = resource;
        displayedItems = allItems;
    }

    /**
     * A return value of 0 hides the badge; any other value is shown with a leading '#'.
     */
    public abstract int getItemNumber(T item);

    public T getItemAt(int position) {
        return displayedItems.get(position);
    }

    @Override
    public int getCount() {
        // The null check keeps the count at 0 if a filter result ever stores null here.
        return (displayedItems == null) ? 0 : displayedItems.size();
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // Drop-down rows reuse the normal row layout and binding.
        return getView(position, cnvtView, prnt);
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    @Override
    public Object getItem(int pos) {
        return getItemAt(pos);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so the same item can get a different id
        // after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItemAt(position);

        LayoutInflater vi = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // Holder pattern: findViewById runs only when a row is first inflated, and recycled rows
        // take their views from the tag.
        if (convertView == null) {
            convertView = vi.inflate(rowLayoutId, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.info = (TextView) convertView.findViewById(R.id.info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int number = getItemNumber(item);
        holder.text.setText(item.getLabel());
        // For example, number 3 shows "#3", while 0 shows an empty string, which also clears a
        // badge left by a recycled row.
        holder.info.setText(number == 0 ? "" : "#" + String.valueOf(number));
        // The icon loader is picked by runtime type; items that are neither PhoneAppItem nor
        // PhoneContact leave the image view as it was.
        if (item instanceof PhoneAppItem)
            ImageUtil.loadAppIcon((PhoneAppItem) item, null, holder.image);
        else if (item instanceof PhoneContact)
            ImageUtil.loadContactImage((PhoneContact) item, holder.image);
        return convertView;
    }

    public class ViewHolder {
        public TextView text, info;
        public ImageView image;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing both the query and each label makes matching case-insensitive. A null or
            // empty query becomes "", which every label contains, so all items pass.
            String filterString = constraint == null ? "" : constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Filtering starts from allItems rather than displayedItems, so removing characters
            // from the query brings items back.
            List<T> list = allItems;

            int count = list.size();
            final ArrayList<T> nlist = new ArrayList<>(count);

            T filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                if (filterableString.getLabel().toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and this method on the UI thread, so
            // the list swap and the notify happen where the view reads them.
            displayedItems = (ArrayList<T>) results.values;
            notifyDataSetChanged();
        }

    }
}
