/*
 * Shows one handle trigger as an image with an overlay, plus an optional text label. When hidden
 * is true, only the label is collapsed. The image and the overlay are still bound by
 * TriggerItemWithData. On unbind, the holder clears both drawables and flushes its pending
 * bindings through recycle.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.others

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.classes.TriggerItemWithData
import com.michaelflisar.everywherelauncher.ui.databinding.ItemTriggerBinding
import com.mikepenz.fastadapter.items.AbstractItem

class TriggerItem(val item: TriggerItemWithData, var hidden: Boolean) : AbstractItem<TriggerItem.ViewHolder>() {

    val handleTrigger: HandleTrigger
        get() = item.handleTrigger

    override val type: Int = R.id.fast_adapter_trigger_item
    override val layoutRes: Int = R.layout.item_trigger

    override fun bindView(viewHolder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(viewHolder, payloads)

        // GONE removes the label from the layout instead of only making it invisible. The else
        // branch restores VISIBLE for reused holders.
        if (hidden) {
            viewHolder.binding!!.textView.visibility = View.GONE
        } else {
            viewHolder.binding!!.textView.visibility = View.VISIBLE
            // The label is bold for the current trigger. It is reset to NORMAL otherwise, because
            // a holder may have shown a bold item before.
            viewHolder.binding.textView.setTypeface(null, if (item.isCurrent) Typeface.BOLD else Typeface.NORMAL)
            if (item.getSubtitle() == null) {
                viewHolder.binding.textView.text = item.title
            } else {
                // subtitle is shown smaller on a second line
                val text = SpannableString(item.title + "\n" + item.getSubtitle())
                // The span covers everything after the newline. For example, title "Swipe" and
                // subtitle "Left" give "Swipe\nLeft", which has length 10, and the span runs from
                // 6 to 10 at 70% size.
                text.setSpan(RelativeSizeSpan(0.7f), item.title.length + 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                viewHolder.binding.textView.text = text
            }
        }

        // This runs for hidden items too, so the image and overlay are always filled.
        item.bindImage(viewHolder.binding.image)
        item.setVersionImage(viewHolder.binding.overlay)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemTriggerBinding? = DataBindingUtil.bind(view)

        fun recycle() {
            // Drawables are cleared before executePendingBindings() so a recycled holder does not keep
            // images alive.
            binding?.image?.setImageDrawable(null)
            binding?.overlay?.setImageDrawable(null)
            binding?.executePendingBindings()
        }
    }

    override fun unbindView(viewHolder: ViewHolder) {
        super.unbindView(viewHolder)
        viewHolder.recycle()
    }
}
