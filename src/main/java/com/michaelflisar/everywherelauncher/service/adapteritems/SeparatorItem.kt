/*
 * A FastAdapter item with no data that shows the item_sep layout on a white background. Its bind
 * and unbind overrides only call the superclass, so all of its look comes from the layout and the
 * view holder.
 */
package com.michaelflisar.everywherelauncher.service.adapteritems

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.everywherelauncher.service.R
import com.mikepenz.fastadapter.items.AbstractItem

class SeparatorItem : AbstractItem<SeparatorItem.ViewHolder>() {

    override val type: Int = R.id.fast_adapter_item_sep

    override val layoutRes: Int = R.layout.item_sep

    override fun bindView(viewHolder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(viewHolder, payloads)
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set once when the holder is created, so every bind reuses the white background without
         * setting it again.
         */
        init {
            view.setBackgroundColor(Color.WHITE)
        }
    }
}
