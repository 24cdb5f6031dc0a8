/*
 * Shows the icons of one icon pack in a filterable three-column grid. loadItems returns an empty
 * list and starts an asynchronous load; the result arrives as a LoadIconItemsEvent on the Otto
 * bus, is queued by the event queue set up in onCreate, and on delivery hides the progress view
 * and fills the list. Filtering keeps headers and icons whose package or activity name contains
 * the typed text.
 */
package com.valdano.everywherelauncher.fragments.dialogs;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.IconItem;
import com.valdano.everywherelauncher.adapters.fastadapter.NumberHeaderItem;
import com.valdano.everywherelauncher.bus.events.LoadIconItemsEvent;
import com.valdano.everywherelauncher.rx.RxJob;
import com.michaelflisar.dialogs.fastadapter.DialogFastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IItemAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class DialogIcons extends DialogFastAdapter implements IItemAdapter.Predicate<IItem>
{
    // ---------------
    // Instance
    // ---------------

    public static DialogIcons newInstance(String selectedIconPack)
    {
        DialogIcons dlg = new DialogIcons();
        Bundle args = createArguments(dlg, R.id.ivIcon, R.string.icon_pack, R.string.back);

        dlg
                .withFilter(true)
                .noHeader();

        args.putInt("id", R.id.ivIcon);
        args.putString("selectedIconPack", selectedIconPack);

        dlg.setArguments(args);
        return dlg;
    }

    // ---------------
    // METHODS
    // ---------------

    @Override
    protected ArrayList<IItem> loadItems()
    {
        final String selectedIconPack = getArguments().getString("selectedIconPack");
        // The progress view shown here is hidden only when the LoadIconItemsEvent is delivered.
        progressView.setVisibility(View.VISIBLE);
        // items are loaded asynchronously and delivered via LoadIconItemsEvent
        RxJob.loadIconItems(selectedIconPack);

        // The empty list is a placeholder until setItems replaces it with the loaded items.
        return new ArrayList<>();
    }

    @Override
    protected boolean isIconItem(IItem item)
    {
        return item instanceof IconItem;
    }

    @Override
    public boolean filter(IItem item, CharSequence constraint)
    {
        // A null or empty constraint keeps every item.
        if (constraint == null || constraint.length() == 0)
        {
            return true;
        } else
        {
            // Headers always pass, so they stay visible even when none of their icons match.
            if (item instanceof NumberHeaderItem)
            {
                return true;
            }

            // Both the constraint and the names are lower-cased, giving a case-insensitive
            // substring match.
            String str = String.valueOf(constraint).toLowerCase();

            // A null name counts as no match. Example: constraint "Cam" with package
            // "com.android.camera" gives filterPackage false, so the item is kept whatever its
            // activity name.
            boolean filterPackage = ((IconItem) item).data.component.packageName == null || !((IconItem) item).data.component.packageName.toLowerCase().contains(str);
            boolean filterActivity = ((IconItem) item).data.component.activityName == null || !((IconItem) item).data.component.activityName.toLowerCase().contains(str);

            return !filterPackage || !filterActivity;
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager()
    {
        // Three spans per row; the full-row size of 3 in getSpanSize must match this count.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // icons take one cell, everything else spans the full row
                return (getAdapter().j(position) instanceof IconItem ? 1 : 3);
            }
        });
        return mLayoutManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setEventQueue(new EventQueue()
        {
            @Override
            public void onEventDeliveration(Object event)
            {
                if (event instanceof LoadIconItemsEvent)
                {
                    progressView.setVisibility(View.GONE);
                    // Replaces the placeholder list with the loaded icons and headers.
                    setItems(((LoadIconItemsEvent) event).items);
                }
            }

            @Subscribe
            public void onLoadIconItemsEvent(LoadIconItemsEvent event)
            {
                queueEvent(event);
            }
        });

        super.onCreate(savedInstanceState);
    }
}
