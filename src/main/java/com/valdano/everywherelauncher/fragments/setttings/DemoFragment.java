/*
 * Lists the demos held by DemoManager as YoutubeItem rows in a RecyclerView. createView builds the
 * list and adapter, and onViewCreated adds the layout manager. A tap runs onDemoSelected, which
 * marks that demo seen, saves DemoManager, sends an UnseenDemosCountChangedEvent through
 * BusProvider, redraws that row and opens the demo. The options menu adds a mark-all-seen action
 * that takes the same save, send and refresh steps for every row.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.YoutubeItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UnseenDemosCountChangedEvent;
import com.valdano.everywherelauncher.classes.YoutubeData;
import com.valdano.everywherelauncher.fragments.base.BaseFragment;
import com.valdano.everywherelauncher.managers.DemoManager;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;

public class DemoFragment extends BaseFragment implements ITitleProvider
{
    private RecyclerView recyclerView;
    /**
     * Null until createView runs; onDemoSelected and onOptionsItemSelected use it without a check,
     * so they rely on the view having been created.
     */
    private FastItemAdapter<YoutubeItem> adapter = null;

    // -------------
    // General
    // -------------

    @Override
    public Title getTitle()
    {
        return new Title(MainApp.get(), R.string.derived_app_name, R.string.page_features);
    }

    // -------------
    // live cycle
    // -------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The returned instance is discarded here; createView asks DemoManager for it again.
        DemoManager.getInstance();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // as this fragment's whole view.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_demos, container, false);
        adapter = new FastItemAdapter();
        adapter.a((v, adapter1, item, position) -> onItemClick(v, adapter1, item, position));
        // Each YoutubeData from getDemos is wrapped into a row by createItem.
        adapter.a(ListUtils.a(DemoManager.getInstance().getDemos(), DemoFragment::createItem));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    static final YoutubeItem createItem(YoutubeData data)
    {
        return new YoutubeItem(data);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(inflater.getContext());
        // Relies on createView having run first, since recyclerView is only assigned there.
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    // --------------
    // Events of controls (UI, BUS, ...)
    // --------------

    public void onDemoSelected(View view, YoutubeData youTubeData)
    {
        // Order: the seen flag changes in memory and is saved, then the count event is sent, and
        // only after that is the row redrawn and the demo opened.
        youTubeData.markSeen();

        DemoManager.getInstance().save();

        BusProvider.getInstance().c(new UnseenDemosCountChangedEvent());

        // The row position comes from DemoManager's indexOf, which matches the adapter only while
        // the adapter holds the demos in DemoManager's order.
        adapter.notifyItemChanged(DemoManager.getInstance().indexOf(youTubeData));
        youTubeData.open(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        IconicsMenuInflaterUtil.a(inflater, getActivity(), R.menu.menu_demos, menu);
    }

    final boolean onItemClick(View v, IAdapter<YoutubeItem> adapter, YoutubeItem item, int position)
    {
        // Only item.data is used; the view is passed through and position is ignored.
        onDemoSelected(v, item.data);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Stays false for any item other than mark-all-seen, leaving other menu items to the
        // default handling.
        boolean result = false;
        switch (item.getItemId())
        {
            case R.id.menu_mark_all_seen:
                DemoManager.getInstance().markAllSeen();
                DemoManager.getInstance().save();
                // Every row can change here, so the whole list is refreshed instead of a single
                // item.
                adapter.notifyDataSetChanged();
                BusProvider.getInstance().c(new UnseenDemosCountChangedEvent());
                result = true;
                break;
        }
        return result;
    }
}
