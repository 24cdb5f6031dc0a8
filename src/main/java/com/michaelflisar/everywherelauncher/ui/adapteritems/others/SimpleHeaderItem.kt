/*
 * Draws a single text header row in a FastAdapter list. The title string is fixed once, when the
 * item is built. The item's padded flag is handed to the view holder, and the holder applies the
 * padding only when it is created. The extra data field is never read by the shown code.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.others

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.fastadapter.items.AbstractItem

class SimpleHeaderItem(titleRes: Int = -1, title: String? = null, var data: Any? = null, var padded: Boolean = false) : AbstractItem<SimpleHeaderItem.ViewHolder>(), IFastAdapterItem {

    /**
     * A titleRes other than -1 wins over title. For example, (R.string.x, "Apps") shows the
     * resource text, (title = "Apps") shows "Apps", and passing neither throws
     * NullPointerException. This happens during construction, because the app context is only read
     * here.
     */
    var title: String = when {
        titleRes != -1 -> {
            AppProvider.app.getContext().getString(titleRes)
        }
        title != null -> {
            title
        }
        else -> throw NullPointerException()
    }

    override val type: Int = R.id.fast_adapter_simple_header_item
    override val layoutRes: Int = R.layout.item_header

    override fun bindView(viewHolder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(viewHolder, payloads)
        viewHolder.textView.text = title
    }

    override fun getViewHolder(v: View): ViewHolder {
        // The padded flag of whichever item creates the holder is the one that takes effect.
        // bindView never changes the padding afterwards.
        return ViewHolder(v, padded)
    }

    class ViewHolder(view: View, padded: Boolean) : RecyclerView.ViewHolder(view) {
        val textView: TextView

        init {
            // The root view of item_header must itself be a TextView, or this cast throws
            // ClassCastException.
            textView = view as TextView
            if (padded) {
                val s = Tools.a(1f, textView.context)
                val start = Tools.k(textView.context, R.dimen.material_list_text_first_position_margin_start)
                val end = Tools.k(textView.context, R.dimen.material_list_text_last_position_margin_end)
                // The start and end padding come from the list margin dimens. The top and bottom
                // padding are each four times s.
                view.setPadding(start, s * 4, end, s * 4)
            }
        }
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        // The text is cleared so an unbound holder holds no stale title.
        holder.textView.text = null
    }
}
