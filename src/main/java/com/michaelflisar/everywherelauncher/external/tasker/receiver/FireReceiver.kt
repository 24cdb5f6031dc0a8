package com.michaelflisar.everywherelauncher.external.tasker.receiver

import android.content.Context
import android.os.Bundle
import com.michaelflisar.everywherelauncher.external.tasker.bundle.PluginBundleValues
import com.twofortyfouram.locale.sdk.client.receiver.AbstractPluginSettingReceiver

/**
 * This is the receiver for the Action (aka 'fire') setting.
 */
class FireReceiver : AbstractPluginSettingReceiver() {
    /**
     * @param context The context.
     * @param bundle  The bundle to run.
     */
    override fun firePluginSetting(context: Context, bundle: Bundle) {
        // Runs synchronously because isAsync returns false, so the action must finish before this
        // method returns.
        PluginBundleValues.instance.runAction(bundle, "TASKER")
    }

    override fun isAsync(): Boolean {
        return false
    }

    /**
     * Bundles rejected by isValidBundle are not passed on to firePluginSetting.
     */
    override fun isBundleValid(bundle: Bundle): Boolean {
        return PluginBundleValues.instance.isValidBundle(bundle)
    }
}
