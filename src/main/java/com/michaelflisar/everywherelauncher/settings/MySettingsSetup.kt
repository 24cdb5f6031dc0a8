/*
 * Wires "disable" dependencies between settings whose ids are stored in this class's AtomicInteger
 * fields. Each of those fields starts at -1, and the id must be set before setupDependencies runs,
 * because that method reads every field once with get(). For each pair it passes the dependent's
 * id and the controlling setting's id through SettingsManager.k().j. It then adds a Dependency of
 * type Disable, built by Dependency.b, c or d. showAdvanced must also be set before that call,
 * since it decides whether popupExtraDependent gets its dependency at all.
 */
package com.michaelflisar.everywherelauncher.settings

import com.michaelflisar.everywherelauncher.db.enums.NewAppMode
import com.michaelflisar.everywherelauncher.db.enums.PopupMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarFadeWithOpenedFolderMode
import com.michaelflisar.settings.old.SettingsManager
import com.michaelflisar.settings.old.classes.Dependency
import com.michaelflisar.settings.old.utils.Util
import java.util.concurrent.atomic.AtomicInteger

class MySettingsSetup {

    /**
     * Read only inside setupDependencies. Changing it after that call neither adds nor removes the
     * popupExtraDependent dependency.
     */
    var showAdvanced = false

    // ---------------------------
    // Ids
    // ---------------------------
    val optionIds = ArrayList<Int>()
    val groupIds = ArrayList<Int>()
    val listIds = ArrayList<Int>()
    val itemIds = ArrayList<Int>()

    companion object {
        // Kept in the companion, so a single list is shared by every MySettingsSetup instance,
        // unlike the per-instance id lists above.
        val sharedIds = ArrayList<Int>()
    }

    // ---------------------------
    // Dependencies
    // ---------------------------

    val handleSensitivity = AtomicInteger(-1)
    val handleLabel = AtomicInteger(-1)

    /**
     * Fields come in pairs. The one ending in Dependent receives the dependency, and its partner
     * is passed as the controlling setting. A field still at -1 when setupDependencies runs passes
     * -1 on.
     */
    val hideSidebarAfterTimeout = AtomicInteger(-1)
    val hideSidebarAfterTimeoutDependent = AtomicInteger(-1)

    val newAppMode = AtomicInteger(-1)
    val newAppModeDependent = AtomicInteger(-1)

    val sidebarFadeMode = AtomicInteger(-1)
    val sidebarFadeDependent = AtomicInteger(-1)

    val vibrateOnOpen = AtomicInteger(-1)
    val vibrateOnOpenDependent = AtomicInteger(-1)

    val limitRecentApps = AtomicInteger(-1)
    val limitRecentAppsDependent = AtomicInteger(-1)

    val sidepageSections = AtomicInteger(-1)
    val sidepageSectionsDependent = AtomicInteger(-1)

    /**
     * searchFieldEnabled drives five dependents, each getting its own Disable dependency below.
     */
    val searchFieldEnabled = AtomicInteger(-1)
    val useT9 = AtomicInteger(-1)
    val searchOnEnter = AtomicInteger(-1)
    val searchStartSingleAutomatically = AtomicInteger(-1)
    val resetSearchOnOpen = AtomicInteger(-1)
    val hideKeyboardByDefault = AtomicInteger(-1)

    val folderUseSidebarBackground = AtomicInteger(-1)
    val folderUseSidebarBackgroundDependent = AtomicInteger(-1)
    val folderGradientIfSidebarHasGradient = AtomicInteger(-1)

    val folderUseSidebarTextSize = AtomicInteger(-1)
    val folderUseSidebarTextSizeDependent = AtomicInteger(-1)

    val popupMode = AtomicInteger(-1)
    val popupDependent = AtomicInteger(-1)
    /**
     * Gets the same popupMode predicate as popupDependent, but only when showAdvanced is true at
     * the time setupDependencies runs.
     */
    val popupExtraDependent = AtomicInteger(-1)

    // ---------------------------
    // Dependency Handling
    // ---------------------------

    fun setupDependencies() {

        // Folder Setting
        SettingsManager.k().j(vibrateOnOpenDependent.get())
                .j()
                .add(Dependency.b(SettingsManager.k().j(vibrateOnOpen.get()), Dependency.Type.Disable))
        // Dependency.b takes only the controlling setting and the type. The c variant used below
        // adds a Boolean, and the d variant adds an IPredicate over the controller's Int value.
        SettingsManager.k().j(limitRecentAppsDependent.get())
                .j()
                .add(Dependency.b(SettingsManager.k().j(limitRecentApps.get()), Dependency.Type.Disable))

        // Appearance
        SettingsManager.k().j(sidepageSectionsDependent.get())
                .j()
                .add(Dependency.b(SettingsManager.k().j(sidepageSections.get()), Dependency.Type.Disable))

        // Behaviour
        SettingsManager.k().j(useT9.get())
                .j()
                .add(Dependency.b(SettingsManager.k().j(searchFieldEnabled.get()), Dependency.Type.Disable))
        SettingsManager.k().j(searchOnEnter.get())
                .j()
                .add(Dependency.b(SettingsManager.k().j(searchFieldEnabled.get()), Dependency.Type.Disable))
        SettingsManager.k().j(searchStartSingleAutomatically.get())
                .j()
                .add(Dependency.b(SettingsManager.k().j(searchFieldEnabled.get()), Dependency.Type.Disable))
        SettingsManager.k().j(resetSearchOnOpen.get())
                .j()
                .add(Dependency.b(SettingsManager.k().j(searchFieldEnabled.get()), Dependency.Type.Disable))
        SettingsManager.k().j(hideKeyboardByDefault.get())
                .j()
                .add(Dependency.b(SettingsManager.k().j(searchFieldEnabled.get()), Dependency.Type.Disable))

        // The third argument here is true, while the hideSidebarAfterTimeout dependency below
        // passes false to the same Dependency.c.
        SettingsManager.k().j(folderUseSidebarBackgroundDependent.get())
                .j()
                .add(Dependency.c(SettingsManager.k().j(folderUseSidebarBackground.get()), Dependency.Type.Disable, true))

        SettingsManager.k().j(folderUseSidebarTextSizeDependent.get())
                .j()
                .add(Dependency.c(SettingsManager.k().j(folderUseSidebarTextSize.get()), Dependency.Type.Disable, true))

        // Misc
        SettingsManager.k().j(sidebarFadeDependent.get())
                .j()
                .add(Dependency.d(SettingsManager.k().j(sidebarFadeMode.get()), Dependency.Type.Disable, Util.IPredicate<Int> { s -> s != null && s == SidebarFadeWithOpenedFolderMode.Always.id }))

        // Windows
        SettingsManager.k().j(hideSidebarAfterTimeoutDependent.get())
                .j()
                .add(Dependency.c(SettingsManager.k().j(hideSidebarAfterTimeout.get()), Dependency.Type.Disable, false))

        // The predicate holds only when the value is non-null and equals NewAppMode.AutoAdd.id.
        // For example, a null value gives false because of the null check before the comparison.
        SettingsManager.k().j(newAppModeDependent.get())
                .j()
                .add(Dependency.d(SettingsManager.k().j(newAppMode.get()), Dependency.Type.Disable, Util.IPredicate<Int> { s -> s != null && s == NewAppMode.AutoAdd.id }))

        // popups settings
        SettingsManager.k().j(popupDependent.get())
                .j()
                .add(Dependency.d(SettingsManager.k().j(popupMode.get()), Dependency.Type.Disable, Util.IPredicate<Int> { s -> s != PopupMode.Disabled.id }))
        // Both popup predicates hold for any value other than PopupMode.Disabled.id, including
        // null. The AutoAdd and Always predicates, by contrast, require a non-null value.
        if (showAdvanced) {
            SettingsManager.k().j(popupExtraDependent.get())
                    .j()
                    .add(Dependency.d(SettingsManager.k().j(popupMode.get()), Dependency.Type.Disable, Util.IPredicate<Int> { s -> s != PopupMode.Disabled.id }))
        }
    }
}
