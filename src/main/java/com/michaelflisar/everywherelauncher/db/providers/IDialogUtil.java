/*
 * Extends the simple dialog operations with dialogs for an app or a database shortcut, and with
 * prompts to enable accessibility or usage statistics access.
 */
package com.michaelflisar.everywherelauncher.db.providers;

import com.michaelflisar.everywherelauncher.core.interfaces.IApp;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISimpleDialogUtil;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut;

public interface IDialogUtil extends ISimpleDialogUtil {

    void showAppDialog(IApp app);
    void showShortcutDialog(IDBShortcut shortcut);

    void showEnableAccessibilityDialog();
    void showEnableUsageStatisticsDialog();
}
