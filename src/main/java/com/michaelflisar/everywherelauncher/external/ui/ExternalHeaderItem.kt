/*
 * A non-interactive FastAdapter row that shows a fixed title string between spinner rows. Its
 * ViewHolder sets the text through data binding when the row is bound and clears it on unbind, so
 * a recycled view never shows a stale title.
 */
package com.michaelflisar.everywherelauncher.external.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import com.michaelflisar.everywherelauncher.external.R
import com.michaelflisar.everywherelauncher.external.databinding.ItemExternalHeaderBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class ExternalHeaderItem(private val info: String) : AbstractItem<ExternalHeaderItem.ViewHolder>() {

    /**
     * This type id keeps header rows apart from ExternalItem rows in the shared adapter.
     */
    override val type: Int = R.id.fast_adapter_external_header_item

    override val layoutRes: Int = R.layout.item_external_header

    fun getInfo(): String {
        return info
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ExternalHeaderItem>(view) {
        private val binding: ItemExternalHeaderBinding = DataBindingUtil.bind<ItemExternalHeaderBinding>(view)!!

        override fun bindView(item: ExternalHeaderItem, payloads: MutableList<Any>) {
            binding.tvTitle.setText(item.getInfo())
        }

        override fun unbindView(item: ExternalHeaderItem) {
            binding.tvTitle.setText(null)
        }
    }

}
