/*
 * Shows the demo entries held by DemoManager in a vertical RecyclerView and lets the user open one
 * or mark all of them as seen. onViewInjected builds a FastItemAdapter by wrapping each
 * YoutubeItem.YoutubeData from DemoManager's items in a YoutubeItem, and its click listener routes
 * to openDemo. Both openDemo and the mark-all menu action save seen state through DemoManager and
 * post UnseenDemosCountChangedEvent through EventManagerProvider. The adapter field is only
 * assigned in onViewInjected, so both paths need the view to exist first.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.YoutubeItem
import com.michaelflisar.everywherelauncher.ui.base.BaseFragment
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentDemosBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.michaelflisar.everywherelauncher.ui.manager.DemoManager
import com.michaelflisar.swissarmy.interfaces.IConverter
import com.michaelflisar.swissarmy.utils.ListUtils
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil

class DemoFragment : BaseFragment<FragmentDemosBinding>(), ITitleProvider {

    override val layoutRes = R.layout.fragment_demos
    /**
     * Both strings are read once, when the fragment is constructed, from the application context
     * that AppProvider returns.
     */
    override val title = AppProvider.get().context.getString(R.string.app_name)
    override val subtitle = AppProvider.get().context.getString(R.string.page_features)

    private var adapter: FastItemAdapter<YoutubeItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The result is unused; the call only makes getInstance run during onCreate, before
        // onViewInjected reads the items.
        DemoManager.getInstance()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        // inflater is nullable in this signature, so a null inflater throws here.
        IconicsMenuInflaterUtil.inflate(inflater!!, activity, R.menu.menu_demos, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the mark-all item is handled here; returning false for any other id leaves it to
        // other handlers.
        if (item!!.itemId == R.id.menu_mark_all_seen) {
            // Save runs after refresh, and the event is posted last, once the adapter has been
            // updated.
            DemoManager.getInstance().refreshItems()
            DemoManager.getInstance().saveSeenVideos()
            adapter!!.d()
            EventManagerProvider.get().post(UnseenDemosCountChangedEvent())
            return true
        }

        return false
    }

    override fun onViewInjected(binding: FragmentDemosBinding, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

        adapter = FastItemAdapter<YoutubeItem>()
        adapter!!.a(object : OnClickListener<YoutubeItem> {
            override fun onClick(v: View?, adapter: IAdapter<YoutubeItem>, item: YoutubeItem, position: Int): Boolean {
                openDemo(v!!, item.data)
                // Returning false reports the click as not consumed.
                return false
            }
        })
        // Adapter positions follow the order of DemoManager's items, and openDemo relies on this
        // when it passes DemoManager.indexOf to the adapter.
        adapter!!.a(ListUtils.a(DemoManager.getInstance().items, object : IConverter<YoutubeItem.YoutubeData, YoutubeItem> {
            override fun convert(data: YoutubeItem.YoutubeData): YoutubeItem {
                return YoutubeItem(data)
            }
        }))
        val lm = LinearLayoutManager(inflater.context, LinearLayoutManager.VERTICAL, false)
        binding.rv.layoutManager = lm
        binding.rv.adapter = adapter
    }

    fun openDemo(view: View, item: YoutubeItem.YoutubeData) {
        item.hide()
        DemoManager.getInstance().saveSeenVideos()
        EventManagerProvider.get().post(UnseenDemosCountChangedEvent())
        // Uses DemoManager's index as the adapter position, which holds only while the adapter
        // still mirrors DemoManager's item order.
        adapter!!.c(DemoManager.getInstance().indexOf(item))
        item.openInBrowser(activity)
    }

    /**
     * Carries no data, so receivers learn only that the count changed, not its new value.
     */
    class UnseenDemosCountChangedEvent
}
