/*
 * A FastAdapter list item that shows a spinner. The item carries the spinner's choices and the
 * index to preselect. Its view holder builds a fresh string adapter on every bind and drops it
 * again on unbind.
 */
package com.michaelflisar.everywherelauncher.external.ui

import android.view.View
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.michaelflisar.everywherelauncher.external.R
import com.michaelflisar.everywherelauncher.external.databinding.ItemExternalBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class ExternalItem(val level: Int, val spinnerItems: List<String>, val selectedPosition: Int) : AbstractItem<ExternalItem.ViewHolder>() {

    override val type = R.id.fast_adapter_external_item
    override val layoutRes: Int = R.layout.item_external

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ExternalItem>(view) {
        /**
         * The !! makes a null binding fail when the holder is built, not later inside bindView.
         */
        val binding: ItemExternalBinding = DataBindingUtil.bind(view)!!

        override fun bindView(item: ExternalItem, payloads: MutableList<Any>) {

            val context = binding.root.context
            // The dropdown layout is used for the closed view too, and the next line sets it again
            // for the open list.
            val adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, item.spinnerItems)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spSpinner.adapter = adapter
            // Passing false jumps straight to the preselected index without animating.
            binding.spSpinner.setSelection(item.selectedPosition, false)
        }

        override fun unbindView(item: ExternalItem) {
            // A recycled holder therefore keeps no stale list between binds.
            binding.spSpinner.adapter = null
        }
    }
}
