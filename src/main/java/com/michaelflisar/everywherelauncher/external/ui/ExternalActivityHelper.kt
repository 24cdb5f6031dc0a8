/*
 * Drives a screen used both for creating a shortcut and for Tasker configuration: a list of
 * cascading spinners where the options at each level depend on the choices made at the levels
 * below it. The host activity forwards its lifecycle and menu calls here. onCreate must run first
 * because it creates the binding, the adapters and the initial selection. onPostCreate then fills
 * the list, and onSaveInstanceState persists selectedIndizes through StateSaver. Each spinner
 * change goes through updateSelection into refreshItems, which rebuilds every row above the
 * changed level.
 */
package com.michaelflisar.everywherelauncher.external.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.michaelflisar.everywherelauncher.external.ExternalAction
import com.michaelflisar.everywherelauncher.external.R
import com.michaelflisar.everywherelauncher.external.databinding.ActivityExternalBinding
import com.michaelflisar.lumberjack.L
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.CustomEventHook
import timber.log.Timber

class ExternalActivityHelper(private val activity: AppCompatActivity, private val type: Type) {

    enum class Type {
        Shortcut,
        Tasker
    }

    /**
     * One more than ExternalAction.getMaxSubLists(); for example, 2 sub lists give 3 levels,
     * indexed 0 to 2.
     */
    val maxSpinners by lazy { ExternalAction.getMaxSubLists() + 1 }

    /**
     * Holds the chosen spinner position for each level. It is only created in onCreate when there
     * is no saved state, so after recreation it must come back from StateSaver.
     */
    @State
    lateinit var selectedIndizes: ArrayList<Int>
    lateinit var binding: ActivityExternalBinding
    private var itemAdapter: ItemAdapter<IItem<*>>? = null
    private var fastAdapter: FastAdapter<IItem<*>>? = null

    private var listener : (() -> Unit)? = null

    fun onCreate(savedInstanceState: Bundle?) {
        StateSaver.restoreInstanceState(this, savedInstanceState)

        binding = DataBindingUtil.setContentView(activity, R.layout.activity_external)

        // On a fresh start every level begins at position 0.
        if (savedInstanceState == null) {
            selectedIndizes = ArrayList()
            for (i in 0 until maxSpinners) {
                selectedIndizes.add(0)
            }
        }

        setupToolbar()

        setupRecyclerView()

        setupButton()
    }

    private fun setupButton() {
        when (type) {
            Type.Shortcut -> binding.btSave.setOnClickListener({ listener?.invoke() })
            else -> binding.btSave.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        itemAdapter = ItemAdapter()
        fastAdapter = FastAdapter.with(itemAdapter!!)

        // Attaches a selection listener to each ExternalItem spinner; onBind returns null for
        // header rows, so they get none.
        fastAdapter!!.addEventHook(object : CustomEventHook<IItem<*>>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return if (viewHolder is ExternalItem.ViewHolder) viewHolder.binding.spSpinner else null
            }

            override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {

                val spinner = view as Spinner
                spinner.post(object : Runnable {
                    override fun run() {
                        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

                            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                                // Skips holders that are no longer bound to an adapter row, such
                                // as rows removed during a refresh.
                                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION)
                                    // The item's level is used as its index into
                                    // selectedIndizes.
                                    updateSelection((fastAdapter!!.getItem(viewHolder.adapterPosition) as ExternalItem).level, position)
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {}
                        })
                    }
                })
            }
        })

        binding.rvItems.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvItems.adapter = fastAdapter
    }

    private fun setupToolbar() {
        when (type) {
            Type.Shortcut -> binding.toolbar.setTitle(R.string.create_shortcut)
            Type.Tasker -> {
                // In Tasker mode the toolbar becomes the action bar with an up arrow, which
                // onOptionsItemSelected handles. The title is the calling app's label; if that
                // package is not found, the error is only logged.
                activity.setSupportActionBar(binding.toolbar)
                activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

                try {
                    val name = activity.packageManager.getApplicationLabel(
                            activity.packageManager.getApplicationInfo(activity.callingPackage!!, 0))
                    binding.toolbar.setTitle(name)
                } catch (e: PackageManager.NameNotFoundException) {
                    if (L.b.b() && Timber.treeCount() > 0) {
                        Timber.e(e, "Calling package couldn't be found")
                    }
                }

                binding.toolbar.setSubtitle(R.string.app_name)
            }
        }
    }

    /**
     * Acts only when the position really changes, so repeated callbacks with the same position do
     * not rebuild the list; last is used only for logging.
     */
    private fun updateSelection(level: Int, pos: Int) {
        val last = selectedIndizes[level]
        if (selectedIndizes[level] != pos) {
            selectedIndizes[level] = pos
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d("level = " + level + " | pos = " + last + " => " + pos)
            }

            refreshItems(level)
        }
    }

    /**
     * Rebuilds all rows above the given level. restored = true skips the reset step, so indices
     * loaded from saved state are kept.
     */
    private fun refreshItems(level: Int, restored: Boolean = false) {
        val firstLevelToRemove = level + 1
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("level = " + level + " | restored = " + restored + " | firstLevelToRemove = " + firstLevelToRemove + " | adapter.itemCount = " + fastAdapter!!.itemCount)
        }
        // 1. ggf. alle indizes danach auf 0 setzen
        if (!restored && ExternalAction.isAllowed(level, selectedIndizes)) {
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d("Indizes zurücksetzen ab " + firstLevelToRemove)
            }
            for (i in firstLevelToRemove until maxSpinners) {
                selectedIndizes[i] = 0
            }
        }

        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("selected = " + selectedIndizes[0] + " | " + selectedIndizes[1] + " | " + selectedIndizes[2])
        }

        // 2. alle items mit leveln ab diesem level entfernen
        for (i in fastAdapter!!.itemCount - 1 downTo 0) {
            val item = fastAdapter!!.getItem(i)
            if (item is ExternalItem && item.level >= firstLevelToRemove) {
                itemAdapter!!.remove(i)
            }
        }

        // 3. ggf. header items einfügen
        if (fastAdapter!!.itemCount == 0) {
            itemAdapter!!.add(ExternalHeaderItem(activity.getString(R.string.tasker_header_main)))
            val root = createLevelItem(0)
            if (root != null) {
                itemAdapter!!.add(root)
            }
            itemAdapter!!.add(ExternalHeaderItem(activity.getString(R.string.tasker_header_sub)))
        }

        // 4. alle items neu einfügen
        // items erstellen & anhängen
        var level = if (level >= fastAdapter!!.itemCount) level else firstLevelToRemove
        while (level < maxSpinners) {
            // Stops at the first level with no options, so no deeper levels are shown.
            val item = createLevelItem(level) ?: break
            itemAdapter!!.add(item)
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d("added - level = " + level)
            }
            level++
        }
    }

    /**
     * Returns null when ExternalAction offers no options for this level under the current
     * selections. Otherwise it preselects the stored index.
     */
    private fun createLevelItem(level: Int): ExternalItem? {
        val list = ExternalAction.getOptions(activity, level, selectedIndizes)
        if (list.isEmpty()) {
            return null
        }
        val index = selectedIndizes[level]
        return ExternalItem(level, list, index)
    }

    /**
     * The listener is invoked only by the save button, which exists only in Shortcut mode.
     */
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Only Tasker mode inflates a menu. Returning true in every mode still lets the menu be
     * displayed.
     */
    fun onCreateOptionsMenu(menu: Menu): Boolean {
        when (type) {
            Type.Tasker -> activity.menuInflater.inflate(R.menu.menu_tasker, menu)
            else -> {}
        }
        return true
    }

    /**
     * Only the up arrow is handled, by finishing the activity. Other items return false so the
     * activity can handle them.
     */
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (android.R.id.home == id) {
            activity.finish()
            return true
        }
        return false
    }

    /**
     * The activity must forward this call, because onCreate does not rebuild selectedIndizes when
     * saved state exists.
     */
    fun onSaveInstanceState(outState: Bundle) {
        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * First population of the list. restored = true keeps whatever indices onCreate produced,
     * either restored or all zeros.
     */
    fun onPostCreate(savedInstanceState: Bundle?) {
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("onPostCreate")
        }
        refreshItems(0, true)
    }
}
