/*
 * A FastAdapter item that shows an icon, an optional label and a tooltip, all in one colour. It
 * also stores an action. bindView loads the icon through SimpleImageManagerProvider, and
 * unbindView resets the image and text so a recycled holder starts empty. The action never runs
 * when the item is bound or clicked inside this class; it runs only when something calls
 * runAction.
 */
package com.michaelflisar.everywherelauncher.service.adapteritems

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsSetup
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleImageManagerProvider
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.databinding.ItemEditBinding
import com.mikepenz.fastadapter.items.AbstractItem

class EditItem(
        private val label: String,
        private val info: String,
        private val icon: IconicsIcon,
        private val color: Int? = null,
        private val showText: Boolean = true,
        private val action: () -> Unit
) : AbstractItem<EditItem.ViewHolder>() {

    override val type: Int = R.id.fast_adapter_item_edit

    override val layoutRes: Int = R.layout.item_edit

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        // A null colour falls back to white for both the icon and the label.
        SimpleImageManagerProvider.instance.loadIconics(holder.binding.ivImage, icon, IconicsSetup(color = color ?: Color.WHITE))
        // When showText is false the label is hidden instead of being given text, and the info
        // string still reaches the user as a tooltip.
        if (showText) {
            holder.binding.tvText.visibility = View.VISIBLE
            holder.binding.tvText.setTextColor(color ?: Color.WHITE)
            holder.binding.tvText.text = label
        } else {
            holder.binding.tvText.visibility = View.GONE
        }
        TooltipCompat.setTooltipText(holder.binding.root, info)
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        // Resets the image loaded in bindView, so a recycled holder does not show the previous
        // icon.
        SimpleImageManagerProvider.instance.resetImage(holder.binding.ivImage)
        holder.binding.tvText.text = null
        TooltipCompat.setTooltipText(holder.binding.tvText, null)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * Runs the lambda passed to the constructor, once on each call.
     */
    fun runAction() {
        action()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = DataBindingUtil.bind<ItemEditBinding>(view)!!
    }
}
