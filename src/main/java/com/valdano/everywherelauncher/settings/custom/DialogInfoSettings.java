/*
 * An info dialog whose arguments are packed into a bundle at creation and whose events go to the
 * settings manager. create builds the common bundle through createBase and then adds the optional
 * timer and HTML flag only when they are given. sendEvent later reads back the "global" flag
 * stored at creation and dispatches the event under its own id, with the hosting activity. The
 * event therefore follows whatever in-app or global routing the flag chose.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.os.Bundle;

import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.recyclerviewpreferences.SettingsManager;
import com.michaelflisar.swissarmy.utils.BundleBuilder;

public class DialogInfoSettings extends com.michaelflisar.dialogs.fragments.DialogInfo
{
    /**
     * A null timer or isText leaves its key out of the arguments entirely; e.g. timer 5 adds
     * "timerPosButton" = 5, and isText true adds "textAsHtml" = true.
     */
    public static DialogInfoSettings create(boolean forInAppSettings, int dialogID, Boolean dark, Object title, Object text, Object posButton, Object negButton, Object neutrButton, Boolean isText, Integer timer)
    {
        DialogInfoSettings dlg = createBase(forInAppSettings, dialogID, dark, title, text, posButton, negButton, neutrButton);
        if (timer != null)
            dlg.getArguments().putInt("timerPosButton", timer);
        if (isText != null)
            dlg.getArguments().putBoolean("textAsHtml", isText);
        return dlg;
    }

    private static DialogInfoSettings createBase(boolean forInAppSettings, int dialogID, Boolean dark, Object title, Object text, Object posButton, Object negButton, Object neutrButton)
    {
        DialogInfoSettings dlg = new DialogInfoSettings();

        // Title, text and button labels are Objects, so callers may pass any type BundleBuilder
        // accepts. The dialog is always cancelable.
        BundleBuilder bundleBuilder = BundleBuilder
                .create()
                .put("global", forInAppSettings)
                .put("id", dialogID)
                .put("title", title)
                .put("text", text)
                .put("posButton", posButton)
                .put("negButton", negButton)
                .put("neutrButton", neutrButton)
                .put("cancelable", true);

        // Without a dark value, no "darkTheme" key is written.
        if (dark != null)
            bundleBuilder.put("darkTheme", dark.booleanValue());

        Bundle args = bundleBuilder.build();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    protected <X extends BaseDialogEvent> void sendEvent(X base)
    {
        // Reads the flag that createBase stored under "global"; it is passed as the last argument
        // of the dispatch.
        boolean global = getArguments().getBoolean("global");
        SettingsManager.getInstance().dispatchDialogEvent(base.id, getActivity(), base, global);
    }
}
