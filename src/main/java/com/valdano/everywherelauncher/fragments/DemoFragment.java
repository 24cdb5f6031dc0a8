/*
 * Lists the demo videos held by the DemoManager singleton in a RecyclerView backed by a
 * FastItemAdapter. createView inflates the list and fills the adapter, and setupViews then
 * attaches a vertical LinearLayoutManager. Tapping a video marks it seen, saves the seen state,
 * posts UnseenDemosCountChangedEvent, redraws that row and opens the video with ACTION_VIEW. The
 * "mark all seen" menu action does the same for every video at once.
 */
package com.valdano.everywherelauncher.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.YoutubeItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UnseenDemosCountChangedEvent;
import com.valdano.everywherelauncher.classes.YoutubeData;
import com.valdano.everywherelauncher.fragments.base.BaseFragment;
import com.valdano.everywherelauncher.managers.DemoManager;
import com.michaelflisar.swissarmy.interfaces.IConverter;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;

public class DemoFragment extends BaseFragment implements ITitleProvider
{
    /**
     * The RecyclerView is itself the fragment's root view; it stays null until createView runs.
     */
    private RecyclerView recyclerView = null;
    /**
     * Created in createView and also used by the options-menu handler to refresh rows.
     */
    FastItemAdapter<YoutubeItem> adapter = null;

    static final YoutubeItem createItem(YoutubeData video)
    {
        return new YoutubeItem(video);
    }

    // -----------------------
    // Content management
    // -----------------------

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container)
    {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_demos, container, false);
        adapter = new FastItemAdapter<>();
        adapter.g = new OnClickListener<YoutubeItem>()
        {
            @Override
            public boolean onClick(View v, IAdapter<YoutubeItem> adapter, YoutubeItem item, int position)
            {
                // The seen flag is set before saveSeenVideos, so the save already includes this
                // video.
                YoutubeData data = item.data;
                data.seen = true;
                DemoManager.getInstance().saveSeenVideos();
                // The event is posted after the flag changes, so subscribers that recount unseen
                // demos already see this video as seen.
                BusManager.post(new UnseenDemosCountChangedEvent());

                // The row position comes from looking data up in DemoManager.videos rather than
                // from the position argument; it matches only while adapter items keep that list's
                // order.
                DemoFragment.this.adapter.notifyItemChanged(DemoManager.getInstance().videos.indexOf(data));

                // start youtube app
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + data.id));
                // ACTION_VIEW with the video id in a watch URL lets the system choose which app
                // opens it.
                getActivity().startActivity(i);

                // Returning false leaves the click unconsumed for any further FastAdapter
                // handling.
                return false;
            }
        };
        // Items are converted with createItem and added once when the view is created, so later
        // changes to the length of DemoManager.videos do not appear until the view is rebuilt.
        adapter.a(ListUtils.a(DemoManager.getInstance().videos, new IConverter<YoutubeData, YoutubeItem>()
        {
            @Override
            public YoutubeItem a(YoutubeData o)
            {
                return createItem(o);
            }
        }));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    // -----------------------
    // Title
    // -----------------------

    @Override
    public Title getTitle()
    {
        return new Title(MainApp.get(), R.string.app_name, R.string.page_features);
    }

    // -----------------------
    // Setup Views
    // -----------------------

    @Override
    public void setupViews(@NonNull View rootView, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // recyclerView must already be set by createView; if it is null, this throws a
        // NullPointerException.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    // -----------------------
    // Life Cycle
    // -----------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);

        // make sure the manager is loaded
        DemoManager.getInstance();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // IconicsMenuInflaterUtil inflates the menu so that icon-font icons in the menu resource
        // are rendered.
        IconicsMenuInflaterUtil.inflate(inflater, getActivity(), R.menu.menu_demos, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_mark_all_seen:
            {
                DemoManager manager = DemoManager.getInstance();
                // Every video is flagged first, then saved once, redrawn with a full
                // notifyDataSetChanged because any row may change, and announced with a single
                // event.
                for (int i = 0; i < manager.videos.size(); i++)
                    manager.videos.get(i).seen = true;
                DemoManager.getInstance().saveSeenVideos();
                adapter.notifyDataSetChanged();
                BusManager.post(new UnseenDemosCountChangedEvent());
                return true;
            }
        }

        // Other menu items return false so the activity or other fragments can handle them.
        return false;
    }
}
