/*
 * Shows a fixed header row at the top of the handle setup list. It has no data, so the holder only
 * binds the layout and both bind callbacks do nothing. Every instance has the same identifier,
 * -10.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.setup

import android.view.View
import androidx.databinding.DataBindingUtil
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.databinding.ItemHandleSetupHeaderBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class HandleSetupHeaderItem : AbstractItem<HandleSetupHeaderItem.ViewHolder>() {

    override val type: Int = R.id.fast_adapter_handle_setup_header_item
    override val layoutRes: Int = R.layout.item_handle_setup_header
    override var identifier: Long = -10

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<HandleSetupHeaderItem>(view) {

        /**
         * The non-null assertion throws if item_handle_setup_header is not a data-binding layout.
         */
        val binding: ItemHandleSetupHeaderBinding = DataBindingUtil.bind<ItemHandleSetupHeaderBinding>(view)!!

        /**
         * There is nothing to bind, because the layout's content is static.
         */
        override fun bindView(item: HandleSetupHeaderItem, payloads: MutableList<Any>) {

        }

        override fun unbindView(item: HandleSetupHeaderItem) {

        }
    }
}
