/*
 * A FastAdapter item that shows one text label in the given colour. The colour falls back to white
 * when it is null. bindView sets the colour and the text, and unbindView clears the text again.
 */
package com.michaelflisar.everywherelauncher.service.adapteritems

import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.databinding.ItemLabelBinding
import com.mikepenz.fastadapter.items.AbstractItem

class LabelItem(private val text: String, private val color: Int?) : AbstractItem<LabelItem.ViewHolder>() {

    override val type: Int = R.id.fast_adapter_item_label

    override val layoutRes: Int = R.layout.item_label

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        // A null colour gives white text.
        holder.binding.label.setTextColor(color ?: Color.WHITE)
        holder.binding.label.text = text
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        // The colour is not reset here, because each bind sets it again before the text.
        holder.binding.label.text = null
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = DataBindingUtil.bind<ItemLabelBinding>(view)!!
    }
}
