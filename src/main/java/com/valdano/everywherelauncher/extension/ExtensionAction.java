/*
 * Holds one extension command: its intent action name, a prebuilt Message whose what is the given
 * id, and optional pre/post hooks and a delay, all unset by default.
 */
package com.valdano.everywherelauncher.extension;

import android.os.Message;

public class ExtensionAction {

    String name;
    String actionName;
    Message message;
    Runnable preAction;
    Runnable postAction;
    int delayMs;

    public ExtensionAction(final String name, final String actionName, int messageID) {
        this.name = name;
        this.actionName = actionName;
        this.message = Message.obtain(null, messageID);
        this.preAction = null;
        this.postAction = null;
        delayMs = 0;
    }
}
