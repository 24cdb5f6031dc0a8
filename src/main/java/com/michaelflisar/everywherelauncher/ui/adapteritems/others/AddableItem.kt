/*
 * Wraps an IAddableItem as a selectable, parcelable adapter row shown in one of three layouts
 * picked by Type. The constructor fixes the view type id and layout once from that type. The
 * ViewHolder binds the matching generated binding and exposes the same four views for either
 * layout, which bindView fills with label, count badge, image and pro marker. Parceling writes the
 * wrapped item, the count and the type name, and the CREATOR reads them back in that order through
 * the constructor.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.others

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.valdano.everywherelauncher.StringUtil
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.databinding.ItemAdapterAddableGridItemBinding
import com.michaelflisar.everywherelauncher.ui.databinding.ItemAdapterAddableItemBinding
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager
import com.michaelflisar.everywherelauncher.ui.interfaces.IAddableAdapterItem
import com.michaelflisar.everywherelauncher.ui.providers.BackgroundUtilProvider
import com.mikepenz.fastadapter.items.AbstractItem

class AddableItem : AbstractItem<AddableItem.ViewHolder>, ITextImageProvider, Parcelable, IAddableAdapterItem {

    override val addableItem: IAddableItem
        get() = data

    /**
     * Both list types share one layout but get separate view type ids, so the adapter never reuses
     * a padded holder for an unpadded row; the padding itself is set once in the ViewHolder
     * constructor.
     */
    constructor(data: IAddableItem, count: Int, itemType: Type) {
        this.data = data
        this.count = count
        this.itemType = itemType
        viewTypeId = when (itemType) {
            Type.ListNoPadding -> R.id.fast_adapter_addable_item_no_padding
            Type.ListPadding -> R.id.fast_adapter_addable_item
            Type.Grid -> R.id.fast_adapter_addable_grid_item
        }
        layoutResId = when (this.itemType) {
            Type.ListNoPadding, Type.ListPadding -> R.layout.item_adapter_addable_item
            Type.Grid -> R.layout.item_adapter_addable_grid_item
        }
    }

    private val data: IAddableItem
    /**
     * Negative shows "..." as a pending count, zero shows nothing, and a positive value shows the
     * number.
     */
    var count: Int = 0
    var itemType: Type
    private val viewTypeId: Int
    private val layoutResId: Int
    override val type: Int
        get() = viewTypeId
    override val layoutRes: Int
        get() = layoutResId
    override fun getTitle(): String =
        addableItem.label
    val description: String?
        get() = addableItem.description

    override fun bindView(viewHolder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(viewHolder, payloads)

        // 1) Setup Text / Title / Description
        val context = viewHolder.itemView.context
        var label = addableItem.label
        // The minimum SDK note is added when the device does not support the item, or to any item
        // with a minimum SDK when the debug flag is on.
        if (!addableItem.isSupportedBySdk || (addableItem.minSdk > 0 && DebugManager.getBooleanFlag("alwaysShowMinVersions"))) {
            label += " " + context.getString(R.string.min_sdk_info, StringUtil.getVersionName(addableItem.minSdk))
        }
        if (addableItem.description == null) {
            viewHolder.text.text = label
        } else {
            // Example: label "Clock" and description "Shows time" give "Clock\nShows time"; the
            // span starts at 6, just past the newline, so only the description is drawn at 70%
            // size.
            val span = SpannableString(label + "\n" + addableItem.description)
            span.setSpan(RelativeSizeSpan(.7f), label.length + 1, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            viewHolder.text.text = span
        }

        // 2) Update Count
        if (itemType === Type.Grid) {
            // Only non-zero counts get the accent background; zero removes it, so a recycled
            // holder keeps no empty bubble.
            if (count == 0) {
                viewHolder.info.text = ""
                viewHolder.info.background = null
            } else if (count < 0) {
                viewHolder.info.text = "..."
                viewHolder.info.setTextColor(Color.WHITE)
                BackgroundUtilProvider.getInstance().updateBackground(viewHolder.info, ThemeProvider.instance.getThemeColor(viewHolder.info.context, R.attr.colorAccent), false, PrefManager.getPreferenceManager().darkTheme())
            } else {
                viewHolder.info.text = count.toString()
                viewHolder.info.setTextColor(Color.WHITE)
                BackgroundUtilProvider.getInstance().updateBackground(viewHolder.info, ThemeProvider.instance.getThemeColor(viewHolder.info.context, R.attr.colorAccent), false, PrefManager.getPreferenceManager().darkTheme())
            }
        } else {
            // List rows show the count as plain text formatted through a string resource, without
            // a background.
            val countText = if (count == 0) "" else if (count < 0) "..." else AppProvider.app.getContext().getString(R.string.displayed_count_number, count)
            viewHolder.info.text = countText
        }

        // 3) Load Image
        addableItem.loadImage(viewHolder.image)

        // 4) Show PRO Badge?
        viewHolder.imageProvider.visibility = if (addableItem.requiresPro == false) View.GONE else View.VISIBLE
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v, itemType)
    }

    override fun showImage(iv: ImageView) {
        addableItem.loadImage(iv)
    }

    /**
     * Resets the image through the image manager and drops the drawable so a recycled holder
     * starts without the previous picture, then runs pending bindings.
     */
    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        ImageManagerProvider.instance.resetImage(holder.image)
        holder.image.setImageDrawable(null)
        holder.executePendingBindings()
    }

    override var isSelectable: Boolean = true

    /**
     * Only one of the two bindings is set and the other stays null; the getters choose by the
     * item's type, so callers need not know which layout was bound.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        private var listBinding: ItemAdapterAddableItemBinding? = null
        private var gridBinding: ItemAdapterAddableGridItemBinding? = null

        constructor(view: View, type: Type) : super(view) {
            when (type) {
                Type.ListNoPadding, Type.ListPadding -> {
                    listBinding = DataBindingUtil.bind(view)
                    if (type == Type.ListNoPadding) {
                        // Unpadded list rows drop only the left and right padding and keep top and
                        // bottom.
                        listBinding!!.root.setPadding(0, listBinding!!.root.paddingTop, 0, listBinding!!.root.paddingBottom)
                    }
                }
                Type.Grid -> {
                    gridBinding = DataBindingUtil.bind(view)
                }
            }
            // The pro marker icon is loaded once per holder, not on every bind.
            imageProvider.setImageDrawable(VersionManagerProvider.get().loadIcon(view.context))
        }

        val image: ImageView
            get() = if (itemType === Type.Grid) gridBinding!!.imageView else listBinding!!.image

        val imageProvider: ImageView
            get() = if (itemType === Type.Grid) gridBinding!!.proImageView else listBinding!!.imagePro

        val info: TextView
            get() = if (itemType === Type.Grid) gridBinding!!.infoView else listBinding!!.info

        val text: TextView
            get() = if (itemType === Type.Grid) gridBinding!!.textView else listBinding!!.text

        fun executePendingBindings() {
            if (itemType === Type.Grid) gridBinding!!.executePendingBindings() else listBinding!!.executePendingBindings()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: item, count, then the enum name that Type.valueOf
     * turns back into the constant.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeParcelable(data, i)
        parcel.writeInt(count)
        parcel.writeString(itemType.name)
    }

    enum class Type {
        ListNoPadding, ListPadding, Grid
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddableItem> = object : Parcelable.Creator<AddableItem> {
            override fun createFromParcel(parcel: Parcel): AddableItem {
                // Throws if the parcel holds no item or no type name, because both are asserted
                // non-null.
                return AddableItem(parcel.readParcelable<IAddableItem>(AddableItem::class.java.classLoader)!!, parcel.readInt(), Type.valueOf(parcel.readString()!!))
            }

            override fun newArray(i: Int): Array<AddableItem?> {
                return arrayOfNulls(i)
            }
        }
    }
}
