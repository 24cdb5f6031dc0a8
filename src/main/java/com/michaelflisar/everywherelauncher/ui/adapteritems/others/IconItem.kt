/*
 * Shows one icon choice in a FastAdapter list, backed by an IIconItemData. The data object loads
 * its own icon into the image view, and its pack name and display name fill the two labels. The
 * view holder gets its data binding when it is created, bindView fills it, and unbindView flushes
 * any pending bindings.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.others

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.everywherelauncher.core.models.IIconItem
import com.michaelflisar.everywherelauncher.core.models.IIconItemData
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.databinding.ItemIconBinding
import com.mikepenz.fastadapter.items.AbstractItem

class IconItem(private val data: IIconItemData) : AbstractItem<IconItem.ViewHolder>(), IIconItem {

    override val iconItemData: IIconItemData
        get() = data

    override val type: Int = R.id.fast_adapter_icon_item
    override val layoutRes: Int = R.layout.item_icon

    override fun bindView(viewHolder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(viewHolder, payloads)
        // The binding is only null when the inflated item_icon view is not a data-binding layout,
        // and the non-null assertion here would throw in that case.
        val v = viewHolder.binding!!
        data.loadIcon(v.ivIcon, null)
        val iconData = iconItemData.iconPackName
        // Each label is set to "" when the value is missing, so a reused holder never keeps the
        // previous item's text.
        if (iconData?.packName != null) {
            viewHolder.binding!!.tvLabel.text = iconData.packName
        } else {
            viewHolder.binding!!.tvLabel.text = ""
        }

        if (iconData?.displayName != null) {
            viewHolder.binding!!.tvLabel2.text = iconData.displayName
        } else {
            viewHolder.binding!!.tvLabel2.text = ""
        }
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: ItemIconBinding? = DataBindingUtil.bind<ItemIconBinding>(view)
    }

    /**
     * Pending binding expressions are executed as the holder leaves the item.
     */
    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.binding!!.executePendingBindings()
    }
}
