/*
 * Handles a tapped launcher shortcut. If PluginBundleValues accepts the incoming extras, they are
 * run with the tag "SHORTCUT"; otherwise each extra key and value is logged and an error message
 * is shown. The activity finishes on either path and never keeps a screen of its own.
 */
package com.michaelflisar.everywherelauncher.external.shortcuts

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.external.R
import com.michaelflisar.everywherelauncher.external.tasker.bundle.PluginBundleValues
import com.michaelflisar.lumberjack.L
import timber.log.Timber

class HandleShortcutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val bundle = intent?.extras
        if (PluginBundleValues.instance.isValidBundle(bundle)) {
            // isValidBundle returns false for null, so bundle is non-null here.
            PluginBundleValues.instance.runAction(bundle!!, "SHORTCUT")
        } else {
            if (L.b.b() && Timber.treeCount() > 0) Timber.e("Invalid shortcut data found! bundle = $bundle")
            if (bundle != null) {
                for ((i, key) in bundle.keySet().withIndex()) {
                    if (L.b.b() && Timber.treeCount() > 0) Timber.e("Key $i in bundle: $key (${bundle.get(key)})")
                }
            }
            FeedbackProvider.instance.showErrorMessage(R.string.error_info_dialog_title, getString(R.string.error_invalid_shortuct_bundle))
        }
        finish()
    }
}
