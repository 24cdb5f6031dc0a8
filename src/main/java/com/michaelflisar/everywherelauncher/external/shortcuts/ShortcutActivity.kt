/*
 * Lets the user pick an action and hands a legacy home-screen shortcut back to the launcher that
 * asked for one. ExternalActivityHelper owns the selection UI and state, and this activity
 * forwards its lifecycle and menu callbacks to it. When the helper's listener fires, buildShortcut
 * packs the chosen indices into an intent aimed at HandleShortcutActivity, which reads them back
 * through the same PluginBundleValues keys.
 */
package com.michaelflisar.everywherelauncher.external.shortcuts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.michaelflisar.everywherelauncher.external.ExternalAction
import com.michaelflisar.everywherelauncher.external.R
import com.michaelflisar.everywherelauncher.external.tasker.bundle.PluginBundleValues
import com.michaelflisar.everywherelauncher.external.ui.ExternalActivityHelper
import com.michaelflisar.everywherelauncher.prefs.PrefManager

class ShortcutActivity : AppCompatActivity() {

    private lateinit var helper: ExternalActivityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window is created with the style chosen by
        // the dark-theme preference.
        setTheme(if (PrefManager.prefs.darkTheme()) R.style.ThemeDialogDark else R.style.ThemeDialog)
        super.onCreate(savedInstanceState)

        helper = ExternalActivityHelper(this, ExternalActivityHelper.Type.Shortcut)
        helper.onCreate(savedInstanceState)
        // This listener is the only caller of buildShortcut, which sets the result and finishes.
        helper.setListener { buildShortcut() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        helper.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (helper.onOptionsItemSelected(item)) true else super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        helper.onPostCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        helper.onSaveInstanceState(savedInstanceState)
    }

    private fun buildShortcut() {
        val action = ExternalAction.actionFor(helper.selectedIndizes).action
        val name = action.getTaskerLabel(this, helper.selectedIndizes)

        // the intent that will be fired when the shortcut is called
        val shortcutIntent = Intent(this, HandleShortcutActivity::class.java)
        // HandleShortcutActivity reads only the extras, never this action value.
        shortcutIntent.action = "UNUSED"
        // Writes five ints: the format version, the build version code and the first three
        // selected indices. Fewer than three selected entries makes this throw.
        PluginBundleValues.instance.writeToBundleOrIntent(shortcutIntent, this, helper.selectedIndizes)

        // decide on the icon
        val icon = Intent.ShortcutIconResource.fromContext(this, R.mipmap.icon)

        // the intent to be delivered to the launcher to make it create the shortcut
        val intent = Intent()
        // The launcher takes the target intent, label and icon from these three extras.
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon)

        // send the result back to the home screen
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
