// Stand-in for the maker's dialogs library: TextImageRVAdapter, the RecyclerView adapter of the list dialogs (text, image, check mark).
package com.michaelflisar.dialogs.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.setups.DialogList

/**
 * Shows [items]; in Multi mode rows carry a check box, in Single mode a radio mark. [delegate]
 * gets every click on a row. With [supportsHeaders], CharSequence items are shown as headers.
 */
class TextImageRVAdapter(
    val items: List<Any?>,
    val supportsHeaders: Boolean = false,
    val iconSize: IconSize = IconSize.Medium,
    val selectionMode: DialogList.SelectionMode = DialogList.SelectionMode.None,
    selectedItems: Set<Int> = emptySet(),
    val iconColor: Int? = null,
    val iconColorMode: PorterDuff.Mode? = null,
    val delegate: ((adapter: TextImageRVAdapter, holder: TextImageViewHolder, item: Any?, position: Int) -> Unit)? = null
) : RecyclerView.Adapter<TextImageRVAdapter.TextImageViewHolder>() {

    class TextImageViewHolder internal constructor(internal val row: RowViews) : RecyclerView.ViewHolder(row.root) {
        val checkable: CompoundButton get() = row.checkable
        val image: ImageView get() = row.image
        val text: TextView get() = row.title
        val subText: TextView get() = row.subtitle
    }

    /** The positions of the ticked rows. */
    val selectedPositions: HashSet<Int> = HashSet(selectedItems)

    fun setItemChecked(position: Int, checked: Boolean) {
        if (selectionMode == DialogList.SelectionMode.Multi) {
            if (checked) selectedPositions.add(position) else selectedPositions.remove(position)
        } else {
            val old = HashSet(selectedPositions)
            selectedPositions.clear()
            if (checked) selectedPositions.add(position)
            old.forEach { notifyItemChanged(it) }
        }
        notifyItemChanged(position)
    }

    private fun isHeader(position: Int) = supportsHeaders && items[position] is CharSequence

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (isHeader(position)) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextImageViewHolder {
        return TextImageViewHolder(RowViews(parent.context, iconSize, 16, 16f, selectionMode == DialogList.SelectionMode.Single))
    }

    override fun onBindViewHolder(holder: TextImageViewHolder, position: Int) {
        val item = items[position]
        if (isHeader(position)) {
            holder.row.bind(item, false, false, null)
            holder.text.setTypeface(null, Typeface.BOLD)
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
            return
        }
        val filter = iconColor?.let { PorterDuffColorFilter(it, iconColorMode ?: PorterDuff.Mode.SRC_IN) }
        holder.row.bind(item, selectionMode != DialogList.SelectionMode.None, selectedPositions.contains(position), filter)
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION)
                delegate?.invoke(this, holder, items[pos], pos)
        }
    }
}
