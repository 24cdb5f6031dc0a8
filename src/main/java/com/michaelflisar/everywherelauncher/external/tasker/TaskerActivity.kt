/*
 * Edit screen of a Tasker/Locale plugin. The base plugin activity drives the flow: it asks this
 * class to validate a saved bundle, restore the selection from it, and produce the result bundle
 * and its text blurb. ExternalActivityHelper holds the selection in selectedIndizes.
 * onPostCreateWithPreviousResult fills it from the saved bundle, and getResultBundle serializes it
 * through PluginBundleValues.
 */
package com.michaelflisar.everywherelauncher.external.tasker

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.michaelflisar.everywherelauncher.external.ExternalAction
import com.michaelflisar.everywherelauncher.external.R
import com.michaelflisar.everywherelauncher.external.tasker.bundle.PluginBundleValues
import com.michaelflisar.everywherelauncher.external.ui.ExternalActivityHelper
import com.michaelflisar.lumberjack.L
import com.twofortyfouram.locale.sdk.client.ui.activity.AbstractAppCompatPluginActivity
import timber.log.Timber

class TaskerActivity : AbstractAppCompatPluginActivity() {

    private lateinit var helper: ExternalActivityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        helper = ExternalActivityHelper(this, ExternalActivityHelper.Type.Tasker)
        helper.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        helper.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Discarding sets the base class's mIsCancelled flag before finishing, so the base plugin
        // activity treats the edit as cancelled.
        return if (helper.onOptionsItemSelected(item)) true else if (R.id.menu_discard_changes == item.itemId) {
            mIsCancelled = true
            finish()
            true
        } else
            super.onOptionsItemSelected(item)

    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        helper.onPostCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        helper.onSaveInstanceState(savedInstanceState)
    }

    override fun isBundleValid(bundle: Bundle): Boolean {
        return PluginBundleValues.instance.isValidBundle(bundle)
    }

    /**
     * Reads one index per spinner from the bundle. getSelectedIndex handles only positions 0 to 2,
     * so a maxSpinners above 3 would throw here.
     */
    override fun getResultBlurb(bundle: Bundle): String {
        val indizes = ArrayList<Int>()
        val maxIndizes = helper.maxSpinners
        for (i in 0 until maxIndizes) {
            indizes.add(PluginBundleValues.instance.getSelectedIndex(bundle, i))
        }
        val type = ExternalAction.actionFor(indizes).action
        return type.getTaskerLabel(this, indizes)
    }

    override fun onPostCreateWithPreviousResult(previousBundle: Bundle, previousBlurb: String) {
        if (L.b.b() && Timber.treeCount() > 0) Timber.d("onPostCreateWithPreviousResult")

        // A new list replaces the helper's current selection, holding one entry per spinner read
        // from the saved bundle.
        helper.selectedIndizes = ArrayList<Int>()
        val maxIndizes = helper.maxSpinners
        for (i in 0 until maxIndizes) {
            helper.selectedIndizes.add(PluginBundleValues.instance.getSelectedIndex(previousBundle, i))
        }
    }

    override fun getResultBundle(): Bundle {
        // Needs at least three entries in selectedIndizes. The context is used to record the app's
        // build version code.
        return PluginBundleValues.instance.createBundle(applicationContext, helper.selectedIndizes)
    }

}
