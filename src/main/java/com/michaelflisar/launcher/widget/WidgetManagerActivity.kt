/*
 * Lists available widgets and passes a tapped one to WidgetPicker.selectWidget. The window is
 * drawn edge to edge, and system insets become margins on the root view. Widgets load on an IO
 * coroutine, and the adapter is attached back on the main thread. Activity results go to
 * WidgetPicker.handleActivityResult first. A selection arriving through onWidgetSelected is
 * forwarded to WidgetPicker.listener, and then the activity closes.
 */
package com.michaelflisar.launcher.widget

import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ld.WidgetListAdapter
import ld.WidgetPicker
import md.WidgetManagerBinding
import nd.FeatureFlags
import pd.HomeLauncherKey
import wj.Logger
import ze.InsetsHelper

class WidgetManagerActivity : AppCompatActivity(), WidgetPicker.Listener {

    /**
     * Stays -1 when the starting intent has no "widgetId" extra, and that value picks the
     * selection mode in onCreate.
     */
    private var widgetId = -1
    private lateinit var binding: WidgetManagerBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting turned off, content draws under the system bars, so setupWindowInsets
        // must add the margins back.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = WidgetManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        setupWindowInsets()

        // read intent
        widgetId = intent.getIntExtra("widgetId", -1)

        if (widgetId == -1) {
            supportActionBar!!.title = "Select Widget"
        } else {
            // With a widget id present, the whole screen stays invisible while the list still
            // loads and the adapter is still set.
            binding.root.visibility = View.INVISIBLE
        }

        binding.widgetList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        // -------------------------
        // Load Widgets
        // -------------------------
        lifecycleScope.launch(Dispatchers.IO) {
            val widgets = WidgetPicker.loadWidgets(true)

            // -------------------------
            // Adapter
            // -------------------------
            val adapter = WidgetListAdapter(this@WidgetManagerActivity,widgets) { widget ->
                WidgetPicker.selectWidget(
                    activity = this@WidgetManagerActivity,
                    appWidget = widget.widget,
                )
            }
            // Views may only be changed on the main thread, so the adapter and progress changes
            // run there, after loading has finished on IO.
            withContext(Dispatchers.Main){
                binding.widgetList.adapter = adapter
                binding.progress.visibility = View.GONE
            }
        }
    }

    // Insets sauber setzen
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->

            val paddingInsets = InsetsHelper.padding(
                insets,
                setOf(WindowInsetsCompat.Type.c(), WindowInsetsCompat.Type.b())
            )

            // apply the insets as margins
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            if (FeatureFlags.isEnabled() && Logger.treeCount() > 0) {
                // log unless the filter explicitly rejects this tag
                if (FeatureFlags.filter?.invoke(HomeLauncherKey(null, 0).key()) != false) {
                    Logger.log("inset listener - home: $paddingInsets")
                }
            }
            params.setMargins(paddingInsets.left, paddingInsets.top, paddingInsets.right, paddingInsets.bottom)
            binding.root.layoutParams = params
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // Requesting insets right away runs the listener once, even before any later inset change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun onWidgetSelected(widgetInfo: AppWidgetProviderInfo, widgetId: Int) {
        // The widgetId parameter shadows the field, so the id passed by the caller is forwarded.
        WidgetPicker.listener?.invoke(widgetInfo, widgetId)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If WidgetPicker reports the result as handled, the default handling is skipped.
        if (WidgetPicker.handleActivityResult(this, requestCode, resultCode, data))
            return

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}
