// Stand-in for the maker's dialogs library: DebugDialog, a dialog of debug flags, settings and actions stored in shared preferences.
package com.michaelflisar.dialogs.debug

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.michaelflisar.dialogs.R
import com.michaelflisar.dialogs.core.databinding.RowAdapterDebugBinding
import java.lang.ref.WeakReference

object DebugDialog {

    /** One row of the debug dialog. h(false) hides it from the dialog; its value stays readable. */
    sealed class Entry<T>(val label: String) {

        var visible: Boolean = true
            private set

        fun h(visible: Boolean): Entry<T> {
            this.visible = visible
            return this
        }

        /** A flag stored under [key]; [onChanged] runs after the user changed it. */
        class Checkbox(label: String, val key: String, val default: Boolean, val onChanged: ((Boolean) -> Unit)? = null) : Entry<Boolean>(label)

        /** Opens a sub dialog with the entries [j] gives it. */
        class Group(label: String) : Entry<Unit>(label) {
            var children: kotlin.collections.List<Entry<*>> = emptyList()
                private set

            fun j(children: () -> kotlin.collections.List<Entry<*>>): Group {
                this.children = children()
                return this
            }
        }

        /** A number stored under [key], picked from its ListEntries. */
        class List(label: String, val key: String, val default: Int, entries: ArrayList<ListEntry>) : Entry<Int>(label) {
            var entries: kotlin.collections.List<ListEntry> = entries
                private set

            fun m(entries: (List) -> kotlin.collections.List<ListEntry>): List {
                this.entries = entries(this)
                return this
            }
        }

        class ListEntry(label: String, val parent: List, val value: Int) : Entry<Int>(label)

        /** Runs [onClick] when pressed. */
        class Button(label: String, val onClick: (Button) -> Unit) : Entry<Unit>(label)
    }

    private const val PREFS = "debug_dialog"

    private var appContext: Context? = null
    private var currentActivity: WeakReference<FragmentActivity>? = null
    internal var shownEntries: kotlin.collections.List<Entry<*>> = emptyList()
        private set
    internal var backText: String? = null
        private set

    private val prefs: SharedPreferences
        get() = (appContext ?: throw IllegalStateException("DebugDialog.g(context) was not called"))
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Initialises the dialog with the app context; the debug dialog opens in the resumed activity. */
    @JvmStatic
    fun g(context: Context) {
        if (appContext != null)
            return
        appContext = context.applicationContext
        (appContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (activity is FragmentActivity)
                    currentActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (currentActivity?.get() === activity)
                    currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Shows [entries] in the activity the user sees; returns false when there is none. */
    @JvmStatic
    fun a(entries: kotlin.collections.List<Entry<*>>): Boolean {
        val activity = currentActivity?.get() ?: return false
        l(entries, activity, activity.getString(android.R.string.ok), false, true)
        return true
    }

    /** Shows [entries] in [activity] with [backText] on its close button. */
    @JvmStatic
    fun l(entries: kotlin.collections.List<Entry<*>>, activity: FragmentActivity, backText: String, cancelOnTouchOutside: Boolean, cancelable: Boolean) {
        shownEntries = entries
        this.backText = backText
        DebugDialogFragment.newInstance(intArrayOf(), cancelOnTouchOutside, cancelable)
            .show(activity.supportFragmentManager, DebugDialogFragment::class.java.name)
    }

    /** The entry stored under [key], searched through all groups. */
    @JvmStatic
    fun b(key: String, entries: kotlin.collections.List<Entry<*>>): Entry<*>? {
        for (entry in entries) {
            when (entry) {
                is Entry.Checkbox -> if (entry.key == key) return entry
                is Entry.List -> if (entry.key == key) return entry
                is Entry.Group -> b(key, entry.children)?.let { return it }
                else -> {}
            }
        }
        return null
    }

    /** The stored value of [entry]. */
    @JvmStatic
    fun d(entry: Entry.Checkbox): Boolean = prefs.getBoolean(entry.key, entry.default)

    /** The stored value of [entry]. */
    @JvmStatic
    fun e(entry: Entry.List): Int = prefs.getInt(entry.key, entry.default)

    /** Resets every flag and setting in [entries] to its default; [source] is the button that asked for it, if any. */
    @JvmStatic
    fun h(entries: kotlin.collections.List<Entry<*>>, source: Entry.Button?) {
        val editor = prefs.edit()
        val changed = ArrayList<Entry.Checkbox>()
        fun reset(list: kotlin.collections.List<Entry<*>>) {
            for (entry in list) {
                when (entry) {
                    is Entry.Checkbox -> {
                        if (d(entry) != entry.default) changed.add(entry)
                        editor.remove(entry.key)
                    }
                    is Entry.List -> editor.remove(entry.key)
                    is Entry.Group -> reset(entry.children)
                    else -> {}
                }
            }
        }
        reset(entries)
        editor.apply()
        changed.forEach { it.onChanged?.invoke(it.default) }
        DebugDialogFragment.refreshAll()
    }

    internal fun setValue(entry: Entry.Checkbox, value: Boolean) {
        prefs.edit().putBoolean(entry.key, value).apply()
        entry.onChanged?.invoke(value)
    }

    internal fun setValue(entry: Entry.List, value: Int) {
        prefs.edit().putInt(entry.key, value).apply()
    }

    internal fun entriesAt(path: IntArray): kotlin.collections.List<Entry<*>>? {
        var list = shownEntries
        for (index in path) {
            val group = list.getOrNull(index) as? Entry.Group ?: return null
            list = group.children
        }
        return list
    }
}

/** Shows one level of the debug dialog; [path] leads through the groups to it. */
class DebugDialogFragment : AppCompatDialogFragment() {

    companion object {
        private val shown = ArrayList<WeakReference<DebugDialogFragment>>()

        fun newInstance(path: IntArray, cancelOnTouchOutside: Boolean, cancelable: Boolean): DebugDialogFragment {
            val fragment = DebugDialogFragment()
            fragment.arguments = Bundle().apply {
                putIntArray("path", path)
                putBoolean("cancelOnTouchOutside", cancelOnTouchOutside)
                putBoolean("cancelable", cancelable)
            }
            return fragment
        }

        internal fun refreshAll() {
            shown.mapNotNull { it.get() }.forEach { it.adapter?.notifyDataSetChanged() }
        }
    }

    private var adapter: EntryAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireActivity()
        val path = requireArguments().getIntArray("path") ?: intArrayOf()
        val entries = DebugDialog.entriesAt(path)
        val dialog = MaterialDialog(context)
        if (entries == null) {
            // the entries are gone after the process was recreated
            dismissAllowingStateLoss()
            return dialog
        }
        val title = if (path.isEmpty()) context.getString(R.string.dialogs_debug_title) else
            DebugDialog.entriesAt(path.copyOf(path.size - 1))?.getOrNull(path.last())?.label ?: ""
        val adapter = EntryAdapter(this, path, entries)
        this.adapter = adapter
        dialog.title(text = title)
        dialog.customListAdapter(adapter)
        dialog.positiveButton(text = DebugDialog.backText ?: context.getString(android.R.string.ok))
        dialog.setCanceledOnTouchOutside(requireArguments().getBoolean("cancelOnTouchOutside"))
        isCancelable = requireArguments().getBoolean("cancelable", true)
        shown.add(WeakReference(this))
        return dialog
    }

    override fun onDestroy() {
        shown.removeAll { it.get() == null || it.get() === this }
        super.onDestroy()
    }

    private class EntryAdapter(val fragment: DebugDialogFragment, val path: IntArray, all: List<DebugDialog.Entry<*>>) :
        RecyclerView.Adapter<EntryAdapter.Holder>() {

        class Holder(val binding: RowAdapterDebugBinding) : RecyclerView.ViewHolder(binding.root)

        // the indices of the visible entries in the level's list
        private val visible = all.indices.filter { all[it].visible }
        private val entries = all

        override fun getItemCount(): Int = visible.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = DataBindingUtil.inflate<RowAdapterDebugBinding>(
                LayoutInflater.from(parent.context), com.michaelflisar.dialogs.core.R.layout.row_adapter_debug, parent, false)
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = entries[visible[position]]
            val text = holder.binding.text
            when (entry) {
                is DebugDialog.Entry.Checkbox -> {
                    val checked = DebugDialog.d(entry)
                    text.setCheckMarkDrawable(if (checked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
                    text.isChecked = checked
                    text.text = entry.label
                }
                is DebugDialog.Entry.List -> {
                    text.checkMarkDrawable = null
                    val value = DebugDialog.e(entry)
                    text.text = "${entry.label}: ${entry.entries.firstOrNull { it.value == value }?.label ?: value}"
                }
                is DebugDialog.Entry.Group -> {
                    text.checkMarkDrawable = null
                    text.text = "${entry.label} \u203A"
                }
                else -> {
                    text.checkMarkDrawable = null
                    text.text = entry.label
                }
            }
            holder.itemView.setOnClickListener { onClick(holder.adapterPosition) }
        }

        private fun onClick(position: Int) {
            if (position == RecyclerView.NO_POSITION)
                return
            val index = visible[position]
            when (val entry = entries[index]) {
                is DebugDialog.Entry.Checkbox -> {
                    DebugDialog.setValue(entry, !DebugDialog.d(entry))
                    notifyItemChanged(position)
                }
                is DebugDialog.Entry.List -> {
                    val current = entry.entries.indexOfFirst { it.value == DebugDialog.e(entry) }
                    MaterialDialog(fragment.requireActivity())
                        .title(text = entry.label)
                        .listItemsSingleChoice(items = entry.entries.map { it.label }, initialSelection = current) { _, picked, _ ->
                            DebugDialog.setValue(entry, entry.entries[picked].value)
                            notifyItemChanged(position)
                        }
                        .show()
                }
                is DebugDialog.Entry.Group -> {
                    val args = fragment.requireArguments()
                    DebugDialogFragment.newInstance(path + index, args.getBoolean("cancelOnTouchOutside"), args.getBoolean("cancelable", true))
                        .show(fragment.parentFragmentManager, DebugDialogFragment::class.java.name + path.size)
                }
                is DebugDialog.Entry.Button -> entry.onClick(entry)
                else -> {}
            }
        }
    }
}
