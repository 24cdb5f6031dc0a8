/*
 * Defines one shared storage format for an action selection. It holds five int entries under fixed
 * keys: the format version, the app build version code and three selection indices. These entries
 * can go into a Bundle or into an Intent's extras. Writers and readers share the companion keys.
 * runAction upgrades a bundle, reads its indices and passes them with the version to
 * ExternalAction.execute.
 */
package com.michaelflisar.everywherelauncher.external.tasker.bundle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.external.ExternalAction
import com.michaelflisar.lumberjack.L
import com.twofortyfouram.assertion.Assertions
import com.twofortyfouram.assertion.BundleAssertions
import com.twofortyfouram.spackle.AppBuildInfo
import timber.log.Timber

class PluginBundleValues private constructor() {

    /**
     * A Bundle and an Intent need different put calls; any other target type throws a
     * RuntimeException.
     */
    private fun putInt(bundleOrIntent: Any, key: String, value: Int) {
        when (bundleOrIntent) {
            is Bundle -> bundleOrIntent.putInt(key, value)
            is Intent -> bundleOrIntent.putExtra(key, value)
            else -> throw RuntimeException("Type not handled!")
        }
    }

    /**
     * Writes exactly the five keys that isValidBundle demands, so one more key added to the same
     * target would make it fail validation. Fewer than three indices throws
     * IndexOutOfBoundsException.
     */
    fun writeToBundleOrIntent(bundleOrIntent: Any, context: Context, selectedIndizes: List<Int>, version: Int = currentVersion) {
        putInt(bundleOrIntent, versionExtraKey, version)
        putInt(bundleOrIntent, versionCodeExtraKey, AppBuildInfo.getVersionCode(context))
        putInt(bundleOrIntent, indexExtraKey0, selectedIndizes[0])
        putInt(bundleOrIntent, indexExtraKey1, selectedIndizes[1])
        putInt(bundleOrIntent, indexExtraKey2, selectedIndizes[2])
    }

    /**
     * Upgrades old bundles to the newest version
     */
    fun upgradeBundle(bundle: Bundle): Bundle {
        var result = bundle
        val version = getVersion(result)
        // Versions other than 1 and 2 throw, including a bundle with no version key, which reads
        // as 0.
        when (version) {
            // A version 1 bundle is copied and stamped with the current version only when its
            // second index equals ChangeHandleEnabledState's ordinal. Other version 1 bundles come
            // back unchanged at version 1.
            1 ->
                if (getSelectedIndex(result, 1) == ExternalAction.ChangeHandleEnabledState.ordinal) {
                    result = Bundle(result)
                    result.putInt(versionExtraKey, 0)
                    result.putInt(versionExtraKey, currentVersion)
                }

            2 -> {}
            else -> throw TypeNotHandledException()
        }
        return result
    }

    fun runAction(bundle: Bundle, info: String) {

        val upgradedBundle = upgradeBundle(bundle)

        // Covers the top-level index plus one per sub-list. getSelectedIndex supports only
        // positions 0 to 2, so this count must stay at or below 3.
        val count = ExternalAction.getMaxSubLists() + 1
        val selectedIndizes = ArrayList<Int>()
        for (i in 0 until count) {
            selectedIndizes.add(getSelectedIndex(upgradedBundle, i))
        }
        // This local shadows the companion constant and holds the bundle's own version, 1 or 2
        // after the upgrade.
        val currentVersion = getVersion(upgradedBundle)
        ExternalAction.execute(currentVersion, selectedIndizes, info)
    }

    fun createBundle(context: Context, selectedIndizes: List<Int>, version: Int = currentVersion): Bundle {
        Assertions.assertNotNull(context, "context")
        val result = Bundle()
        writeToBundleOrIntent(result, context, selectedIndizes, version)
        return result
    }

    fun getSelectedIndex(bundle: Bundle, selectedIndex: Int): Int {
        return when (selectedIndex) {
            // Bundle.getInt yields 0 when the key is absent.
            0 -> bundle.getInt(indexExtraKey0)
            1 -> bundle.getInt(indexExtraKey1)
            2 -> bundle.getInt(indexExtraKey2)
            else -> throw TypeNotHandledException()
        }
    }

    fun getVersion(bundle: Bundle): Int {
        return bundle.getInt(versionExtraKey)
    }

    fun isValidBundle(bundle: Bundle?): Boolean {

        if (bundle == null) {
            return false
        }

        try {
            BundleAssertions.assertHasInt(bundle, versionExtraKey)
            BundleAssertions.assertHasInt(bundle, indexExtraKey0)
            BundleAssertions.assertHasInt(bundle, indexExtraKey1)
            BundleAssertions.assertHasInt(bundle, indexExtraKey2)
            BundleAssertions.assertHasInt(bundle, versionCodeExtraKey)
            // The exact count of five also rejects bundles carrying any extra entry.
            BundleAssertions.assertKeyCount(bundle, expectedLength)
        } catch (e: AssertionError) {
            if (L.b.b() && Timber.treeCount() > 0) Timber.e("Bundle failed verification: $e")
            return false
        }

        return true
    }

    companion object {

        private val versionExtraKey = "com.valdano.everywherelauncher.tasker.bundle.BUNDLE_EXTRA_VERSION"
        private val indexExtraKey0 = "com.valdano.everywherelauncher.tasker.bundle.BUNDLE_EXTRA_INDEX_0"
        private val indexExtraKey1 = "com.valdano.everywherelauncher.tasker.bundle.BUNDLE_EXTRA_INDEX_1"
        private val indexExtraKey2 = "com.valdano.everywherelauncher.tasker.bundle.BUNDLE_EXTRA_INDEX_2"
        private val versionCodeExtraKey = "com.valdano.everywherelauncher.tasker.bundle.INT_VERSION_CODE"

        /**
         * Default version written by createBundle and writeToBundleOrIntent, and the version that
         * upgraded bundles are stamped with.
         */
        private val currentVersion = 2


        private val expectedLength = 5

        /**
         * Singleton instance
         */
        val instance = PluginBundleValues()
    }
}
