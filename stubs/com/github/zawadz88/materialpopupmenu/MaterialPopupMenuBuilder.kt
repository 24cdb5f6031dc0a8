// Stand-in for MaterialPopupMenu's builder DSL (com.github.zawadz88.materialpopupmenu, not served here): sections of items with label, icon and callback.
package com.github.zawadz88.materialpopupmenu

import android.graphics.drawable.Drawable

/** Builds a popup menu: popupMenu { style = ...; section { title = ...; item { label = ...; callback = { } } } } */
fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu {
    val builder = MaterialPopupMenuBuilder()
    builder.init()
    return builder.a()
}

class MaterialPopupMenuBuilder {

    /** style resource of the popup (Widget.MPM.Menu or Widget.MPM.Menu.Dark) */
    var style: Int = 0

    private val sections = ArrayList<SectionHolder>()

    /** sets the style */
    fun c(style: Int) {
        this.style = style
    }

    /** adds a section */
    fun section(init: SectionHolder.() -> Unit) {
        val section = SectionHolder()
        section.init()
        sections.add(section)
    }

    fun b(init: SectionHolder.() -> Unit) = section(init)

    /** builds the popup */
    fun a(): MaterialPopupMenu {
        val built = sections.map { section ->
            MaterialPopupMenu.Section(section.title, section.items.map { MaterialPopupMenu.Item(it.label, it.iconDrawable, it.callback) })
        }
        return MaterialPopupMenu(style, built)
    }

    class SectionHolder {

        var title: String? = null

        internal val items = ArrayList<ItemHolder>()

        /** sets the title */
        fun c(title: String?) {
            this.title = title
        }

        /** adds an item */
        fun item(init: ItemHolder.() -> Unit) {
            val item = ItemHolder()
            item.init()
            items.add(item)
        }

        fun b(init: ItemHolder.() -> Unit) = item(init)
    }

    class ItemHolder {

        var label: String? = null
        var iconDrawable: Drawable? = null
        var callback: () -> Unit = {}

        /** the label */
        fun e(): String? = label

        /** sets the icon */
        fun f(drawable: Drawable?) {
            iconDrawable = drawable
        }

        /** sets the label */
        fun g(label: String?) {
            this.label = label
        }

        /** sets what a click on the item runs */
        fun c(callback: () -> Unit) {
            this.callback = callback
        }
    }
}
