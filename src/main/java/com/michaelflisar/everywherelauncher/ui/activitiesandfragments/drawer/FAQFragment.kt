/*
 * Lists the entries of FAQManager.faqItems in a vertical RecyclerView, using a FastAdapter that
 * wraps an ItemAdapter of FAQItem. onViewBound creates both adapters, wires click handling, fills
 * the item adapter and only then attaches the adapter to the list. Tapping a non-header row opens
 * that entry's link. So does tapping the button inside an item's view holder.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.FAQItem
import com.michaelflisar.everywherelauncher.ui.base.BaseFragment
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentFaqBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.michaelflisar.everywherelauncher.ui.manager.FAQManager
import com.michaelflisar.swissarmy.utils.ListUtils
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class FAQFragment : BaseFragment<FragmentFaqBinding>(), ITitleProvider {

    override val layoutId: Int = R.layout.fragment_faq

    private val appName = AppProvider.app.getContext().getString(R.string.app_name)
    private val pageTitle = AppProvider.app.getContext().getString(R.string.page_faq)

    /**
     * Both adapters stay null until onViewBound runs and are recreated on every new view binding.
     * fastAdapter wraps itemAdapter, so items set on itemAdapter are shown through fastAdapter.
     */
    private var itemAdapter: ItemAdapter<FAQItem>? = null
    private var fastAdapter: FastAdapter<FAQItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getTitle() = appName
    override fun getSubtitle() = pageTitle

    override fun onViewBound(binding: FragmentFaqBinding, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

        // 1) Create ItemAdapter
        itemAdapter = ItemAdapter<FAQItem>()
        // 2) Create FastAdapter
        fastAdapter = FastAdapter.with(itemAdapter!!)
        // Header rows ignore plain row clicks. The listener returns false, so the click is not
        // reported as consumed.
        fastAdapter!!.onClickListener = { v, adapter, item, position ->
            if (!item.model.isHeader()) {
                item.model.openLink(activity!!)
            }
            false
        }
        // The hook attaches only to views of a FAQItem.ViewHolder. Returning null for other
        // holders binds no handler to them. A button click opens the link without the header check
        // used for row clicks.
        fastAdapter!!.addEventHook(object : ClickEventHook<FAQItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                if (viewHolder is FAQItem.ViewHolder) {
                    val holder = viewHolder as FAQItem.ViewHolder
                    return holder.getButton()
                }
                return null
            }

            override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<FAQItem>, item: FAQItem) {
                item.model.openLink(activity!!)
            }
        })


        // Every FAQManager.faqItems entry becomes one FAQItem, in the same order.
        itemAdapter!!.set(
                ListUtils.convertList(FAQManager.faqItems) { FAQItem(it) }
        )

        // RECYCLERVIEW
        val mLayoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.VERTICAL, false)

        // The adapter is assigned after the items are set, so the list holds the full FAQ on its
        // first layout.
        binding.rv.layoutManager = mLayoutManager
        binding.rv.adapter = fastAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
