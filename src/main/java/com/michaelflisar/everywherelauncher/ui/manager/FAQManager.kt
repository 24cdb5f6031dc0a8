/*
 * Holds a fixed list of FAQ entries and opens the help page for the secure settings permission.
 * The list is built once, when the object is first accessed. It is exposed as a mutable ArrayList,
 * so any caller can change the shared entries. The header entry is built from string resources;
 * the other three use literal English titles and HTML-marked descriptions, each with an icon and a
 * link.
 */
package com.michaelflisar.everywherelauncher.ui.manager

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.FAQItem
import com.michaelflisar.swissarmy.utils.IntentUtil
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial

object FAQManager {

    /**
     * The first entry is the header and uses string resources; the others pass literal text, an
     * icon and a link by position.
     */
    val faqItems = arrayListOf(
        FAQItem.FAQData(
            titleRes = R.string.faq,
            descriptionRes = R.string.faq_info,
            link = "https://launcher-docs.example/category/everywhere-launcher",
            isHeader = true
        ),
        FAQItem.FAQData(
            "Actions",
            "You can execute an action (starting an app, executing a shortcut, executing an android action,...) <b>DIRECTLY</b> through any gesture on a handle - it can't be faster",
            CommunityMaterial.Icon.cmd_file_document,
            "https://launcher-docs.example/everywhere-launcher/action.html"
        ),
        FAQItem.FAQData(
            "Action-Folder",
            "An action folder is a folder that executes it's first item if clicked and can be opened via a swipe gesture. Very useful feature to hide rarely used items in a folder like item.",
            CommunityMaterial.Icon.cmd_file_video,
            "https://launcher-docs.example/everywhere-launcher/action-folders.html"
        ),
        FAQItem.FAQData(
            "Show widgets if sidebar is opened",
            "You can make a widget sticky. This means, it is removed from the displayed sidebar items and is displayed directly whenever you open a sidebar. This also works with mutliple widgets.",
            CommunityMaterial.Icon.cmd_file_document,
            "https://launcher-docs.example/everywhere-launcher/sticky-widgets.html"
        )
    )

    /**
     * The intent is handed to startActivitySafely and the method returns nothing, so the caller
     * does not learn whether an activity was started.
     */
    fun openSecureSettingsHelp() {
        AppUtilProvider.appUtil.startActivitySafely(IntentUtil.a("https://launcher-docs.example/everywhere-launcher/secure-settings-permission.html"))
    }
}
