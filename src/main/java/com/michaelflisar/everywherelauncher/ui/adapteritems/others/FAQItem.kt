/*
 * Shows FAQ entries as adapter rows in two forms, a header and a regular entry, chosen by the
 * wrapped FAQData's header flag. The init block derives view type and layout from that flag. The
 * ViewHolder binds the view generically, and bindView casts the binding to the header or entry
 * class that matches the layout. FAQData takes title and description from plain strings or, when
 * those are null, from string resources, and can open its link as a view intent.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.others

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.databinding.ItemFaqBinding
import com.michaelflisar.everywherelauncher.ui.databinding.ItemFaqHeaderBinding
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.IIcon

class FAQItem(item: FAQData) : ModelAbstractItem<FAQItem.FAQData, FAQItem.ViewHolder>(item) {
    /**
     * Both are assigned in the init block at the end of the class, because they depend on the
     * wrapped data.
     */
    override val type: Int
    override val layoutRes: Int

    /**
     * Descriptions are parsed as HTML, so markup in the strings is rendered rather than shown as
     * literal tags.
     */
    private fun setHtmlText(view: TextView, s: String) {
        view.text = HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun bindView(viewHolder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(viewHolder, payloads)
        val context = viewHolder.binding!!.root.context
        // The cast only holds because type and layoutRes come from the same flag, so a header row
        // always inflated the header layout.
        if (model.isHeader()) {
            val binding = viewHolder.binding as ItemFaqHeaderBinding
            binding.tvTitle.text = model.getTitle(context)
            setHtmlText(binding.tvDescription, model.getDescription(context))
            binding.button.setText(R.string.page_faq)
        } else {
            val binding = viewHolder.binding as ItemFaqBinding
            binding.tvTitle.text = model.getTitle(context)
            setHtmlText(binding.tvDescription, model.getDescription(context))
            binding.explain.setText(R.string.open_faq)
            binding.icon.setImageDrawable(model.getIcon(context))
        }
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.binding!!.executePendingBindings()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Bound as the generic binding type so one holder class serves both layouts.
         */
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        fun getButton(): Button? {
            // Only the header layout has a button; regular entries return null.
            return if (binding is ItemFaqHeaderBinding) binding.button else null
        }

    }

    /**
     * A non-null title or description is used as given; when it is null, the matching resource id
     * is looked up instead.
     */
    class FAQData(private val title: String? = null, private val description: String? = null, private val icon: IIcon? = null, private val link: String,
                  private val titleRes: Int = 0, private val descriptionRes: Int = 0, private val isHeader: Boolean = false) {


        fun isHeader(): Boolean {
            return isHeader
        }

        fun getTitle(context: Context): String {
            return title ?: context.getString(titleRes)
        }

        fun getDescription(context: Context): String {
            return description ?: context.getString(descriptionRes)
        }

        /**
         * Without an icon this returns null, which clears the entry's image view when bound.
         */
        fun getIcon(context: Context): Drawable? {
            if (icon != null) {
                val drawable = IconicsDrawable(context)
                drawable.icon(icon)
                drawable.color(IconicsColor.colorInt(ThemeProvider.instance.getSecondaryTextColor()))
                drawable.size(IconicsSize.dp(48))
                return drawable
            }
            return null
        }

        fun openLink(activity: Activity) {
            // An empty link does nothing; otherwise the link opens as a view intent in a new task
            // via startActivitySafely.
            if (link.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppUtilProvider.appUtil.startActivitySafely(intent)
            }
        }
    }

    init {
        type = if (item.isHeader()) R.id.fast_adapter_faq_header_item else R.id.fast_adapter_faq_item
        layoutRes = if (item.isHeader()) R.layout.item_faq_header else R.layout.item_faq
    }
}
