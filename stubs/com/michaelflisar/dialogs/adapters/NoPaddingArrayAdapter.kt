// Stand-in for the maker's dialogs library: NoPaddingArrayAdapter, an ArrayAdapter whose rows have no start/end padding.
package com.michaelflisar.dialogs.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

class NoPaddingArrayAdapter<T>(context: Context, resource: Int, objects: List<T>) : ArrayAdapter<T>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        noPadding(super.getView(position, convertView, parent))

    private fun noPadding(view: View): View {
        view.setPadding(0, view.paddingTop, 0, view.paddingBottom)
        return view
    }
}
