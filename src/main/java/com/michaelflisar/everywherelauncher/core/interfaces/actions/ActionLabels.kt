/*
 * Supplies the text shown for an action: a title, a label for a given parent, a default name,
 * resource ids, and two functions that build an item's title and subtitle for a parent. Concrete
 * subclasses come from the companion: a fixed placeholder EMPTY, a simple variant whose subtitle
 * prefers the parent's subtitle, and a data variant whose subtitle comes from a caller-supplied
 * function. labelText and setupTitle read strings through AppProvider.app's context, so that
 * provider must be ready before they run.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.classes.b
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.resources.R

abstract class ActionLabels {

    abstract fun title(): String
    abstract fun label(parent: IActionParent): Text
    /**
     * Returns a function rather than a Text so callers can keep it and apply it to many parents;
     * the companion objects hand back one stored lambda on every call.
     */
    abstract fun getItemTitle(): (IActionParent) -> Text
    abstract fun getItemSubTitle(): (IActionParent) -> Text
    abstract fun nameOrDefault(name: String?): String
    /**
     * A value of -1 means there is no label, and labelText checks for exactly that value.
     */
    abstract fun getLabelRes(): Int
    abstract fun getTitleRes(): Int

    /**
     * Returns null only for -1; any other id goes straight to Context.getString, so an invalid id
     * fails there.
     */
    fun labelText(): String? {
        return if (getLabelRes() != -1) AppProvider.app.getContext().getString(getLabelRes()) else null
    }

    fun setupTitle(): String {
        return AppProvider.app.getContext().getString(getTitleRes())
    }

    companion object {
        val EMPTY = object : ActionLabels() {
            private val titleResId = R.string.action
            // Title and label share one resource, so labelText and setupTitle give the same string
            // for EMPTY.
            private val labelResId = titleResId
            override fun nameOrDefault(name: String?): String = "EMPTY ACTION: $name"
            override fun title(): String = "ITEM NAME"
            override fun label(parent: IActionParent) = b("EMPTY ACTION - Parent: ${parent.key}")
            override fun getTitleRes() = titleResId
            override fun getLabelRes() = labelResId

            // Both lambdas ignore the parent and return fixed placeholder text.
            private val itemTitleFn: (IActionParent) -> Text = { parent -> b("ITEM NAME") }
            private val itemSubTitleFn: (IActionParent) -> Text = { parent -> b("ITEM INFO SHORT") }
            override fun getItemTitle() = itemTitleFn
            override fun getItemSubTitle() = itemSubTitleFn
        }

        /**
         * withActionPrefix defaults to true, so item titles carry the R.string.action prefix
         * unless the caller turns it off.
         */
        fun createSimpleActionLabel(dataResId: Int, titleResId: Int, labelResId: Int, withActionPrefix: Boolean = true): ActionLabels {
            return object : ActionLabels() {
                override fun title(): String = a(titleResId).d(AppProvider.app.getContext())
                override fun label(parent: IActionParent) = b("${a(dataResId).d(AppProvider.app.getContext())}: ${a(titleResId).d(AppProvider.app.getContext())}")
                /**
                 * A null or empty name falls back to title(); the !! cannot throw, because
                 * isNullOrEmpty has already ruled out null.
                 */
                override fun nameOrDefault(name: String?): String = if (name.isNullOrEmpty()) title() else name!!
                override fun getTitleRes() = titleResId
                override fun getLabelRes() = labelResId

                /**
                 * With the prefix, the title joins the R.string.action text and the dataResId text
                 * with ": " between them; without it, only the dataResId text is used.
                 */
                private val itemTitleFn: (IActionParent) -> Text = { parent ->
                    val text = a(dataResId).d(AppProvider.app.getContext())
                    b(if (withActionPrefix) "${a(R.string.action).d(AppProvider.app.getContext())}: $text" else text)
                }
                
                /**
                 * The parent's subtitle wins. The title text is used only when the subtitle is null or
                 * empty.
                 */
                private val itemSubTitleFn: (IActionParent) -> Text = { parent ->
                    val text = a(titleResId).d(AppProvider.app.getContext())
                    val subtitle = parent.subtitle
                    b(if (subtitle.isNullOrEmpty()) text else subtitle)
                }

                override fun getItemTitle() = itemTitleFn
                override fun getItemSubTitle() = itemSubTitleFn
            }
        }

        fun createActionWithDataLabel(dataResId: Int, titleResId: Int, labelResId: Int, withActionPrefix: Boolean, getItemText: (IActionParent) -> Text): ActionLabels {
            return object : ActionLabels() {
                override fun title(): String = a(titleResId).d(AppProvider.app.getContext())
                /**
                 * Unlike the simple variant, the label ignores the parent and uses titleResId
                 * alone.
                 */
                override fun label(parent: IActionParent) = a(titleResId)
                /**
                 * Same rule as the simple variant, written as a length check: a null name gives
                 * length 0 and falls back to the titleResId text.
                 */
                override fun nameOrDefault(name: String?): String = if ((name?.length ?: 0) > 0) name!! else a(titleResId).d(AppProvider.app.getContext())
                override fun getTitleRes() = titleResId
                override fun getLabelRes() = labelResId

                private val itemTitleFn: (IActionParent) -> Text = { parent ->
                    val text = a(dataResId).d(AppProvider.app.getContext())
                    b(if (withActionPrefix) "${a(R.string.action).d(AppProvider.app.getContext())}: $text" else text)
                }
                /**
                 * The subtitle is left entirely to the caller's getItemText and is computed again
                 * on each call.
                 */
                private val itemSubTitleFn: (IActionParent) -> Text = { parent -> getItemText(parent) }

                override fun getItemTitle() = itemTitleFn
                override fun getItemSubTitle() = itemSubTitleFn
            }
        }
    }
}
