/*
 * A FastAdapter item that shows one breadcrumb label with an arrow icon in front of it. The arrow
 * is hidden at adapter position 0, so a row of these items reads as a path that starts without a
 * leading arrow. The view holder binds the layout and builds the icon once, and bindView then only
 * sets visibility and text.
 */
package com.michaelflisar.everywherelauncher.service.adapteritems

import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.databinding.ItemBreadcrumbBinding
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

class BreadcrumbItem(private val text: String) : AbstractItem<BreadcrumbItem.ViewHolder>() {

    override val type: Int = R.id.fast_adapter_item_breadcrumb

    override val layoutRes: Int = R.layout.item_breadcrumb

    /**
     * Derived from the text's hashCode, so two crumbs with the same text get the same identifier.
     */
    override var identifier: Long = text.hashCode().toLong()

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        // Uses the position at bind time, so the first visible crumb shows no arrow.
        holder.binding.ivIcon.visibility = if (holder.adapterPosition == 0) View.GONE else View.VISIBLE

        holder.binding.tvText.text = text
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        // Cleared on unbind so a recycled view does not keep the old label.
        holder.binding.tvText.text = null
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = DataBindingUtil.bind<ItemBreadcrumbBinding>(view)!!

        /**
         * Built once per view holder rather than per bind, so every item bound to this holder
         * reuses the same drawable.
         */
        init {
            // white arrow icon, sized to the breadcrumb height
            val icon = IconicsDrawable(binding.root.context, GoogleMaterial.Icon.gmd_keyboard_arrow_right)
            icon.color(IconicsColor.colorInt(Color.WHITE))
            icon.size(IconicsSize.px(Tools.k(binding.root.context, R.dimen.edit_breadcrumbs_height)))
            binding.ivIcon.setImageDrawable(icon)
        }
    }
}
