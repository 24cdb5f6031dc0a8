/*
 * Acts as the expandable header row for one handle in the setup list, with HandleSubItem children.
 * Its identifier is the handle id. Its children are kept in one list that is exposed both as
 * FastAdapter's untyped subItems and as a typed list. The view holder, not the item, does the
 * binding. It shows the handle description, an optional debug prefix, the enabled switch or
 * nothing when collapsible, an optional sub label and a color mark.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.setup

import android.view.View
import androidx.databinding.DataBindingUtil
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.utils.HandleUtil
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapters.SetupAdapter
import com.michaelflisar.everywherelauncher.ui.databinding.ItemHandleHeaderBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.ISubItem
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem

class HandleHeaderItem(val handle: IDBHandle, private val autoExpanding: Boolean, val isCollapsible: Boolean) : AbstractExpandableItem<HandleHeaderItem.ViewHolder>(), SetupAdapter.ISetupHeader {

    private var items: MutableList<HandleSubItem<*>> = ArrayList()
    override var isExpanded: Boolean = false
    override val type: Int = R.id.fast_adapter_handle_header_item
    override val layoutRes: Int = R.layout.item_handle_header
    override var identifier: Long = handle.id

    /**
     * Both views share the same list object, so changes made through subItems are seen by
     * getTypedSubItems.
     */
    @Suppress("UNCHECKED_CAST")
    override var subItems: MutableList<ISubItem<*>>
        get() = items as MutableList<ISubItem<*>>
        set(value) {
            // The cast is unchecked, so the elements are not tested here. A list holding anything
            // other than HandleSubItem fails only later, when a typed element is read.
            items = value as MutableList<HandleSubItem<*>>
        }

    override val isAutoExpanding: Boolean
        get() = autoExpanding

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    fun getTypedSubItems(): MutableList<HandleSubItem<*>> {
        return items
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<HandleHeaderItem>(view), SetupAdapter.ISetupHeaderViewHolder {

        val binding: ItemHandleHeaderBinding = DataBindingUtil.bind<ItemHandleHeaderBinding>(view)!!

        override fun bindView(item: HandleHeaderItem, payloads: MutableList<Any>) {
            binding.tvLabel.text = HandleUtil.getHandleDescription(item.handle)
            if (DebugManagerProvider.debugManager.isVisualDataDebugging()) {
                // A debug prefix is added in front of the description. For example, handle id 5
                // with the description "Left" shows "[5] Left".
                binding.tvLabel.text = "[" + item.handle.id + "] " + binding.tvLabel.text
            }
            if (item.isCollapsible) {
                binding.swEnabled.visibility = View.GONE
                binding.ivMenu.visibility = View.GONE
            } else {
                // isEnabled must be non-null for a non-collapsible handle, or this assertion
                // throws.
                binding.swEnabled.isChecked = item.handle.isEnabled!!
            }
            val handleLabel = item.handle.handleLabel
            // The sub label is hidden when the handle label is null or empty.
            if (handleLabel == null || handleLabel.isEmpty()) {
                binding.tvSubLabel.visibility = View.GONE
            } else {
                binding.tvSubLabel.visibility = View.VISIBLE
                binding.tvSubLabel.text = handleLabel
            }
            // The int returned by getDepth is used directly as the background color.
            binding.colorMark.setBackgroundColor(item.handle.getDepth())
        }

        /**
         * Only the two texts are reset here. The visibility and the switch state are set again in
         * bindView.
         */
        override fun unbindView(item: HandleHeaderItem) {
            binding.tvLabel.text = null
            binding.tvSubLabel.text = null
        }
    }
}
