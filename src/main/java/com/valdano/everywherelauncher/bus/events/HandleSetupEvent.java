/*
 * Reports a handle setup with a count and the set of handle ids; both fields are final.
 */
package com.valdano.everywherelauncher.bus.events;

import java.util.HashSet;

public class HandleSetupEvent
{
    public final int handleCount;
    public final HashSet<Long> handleIds;

    public HandleSetupEvent(int handleCount, HashSet<Long> handleIds)
    {
        this.handleCount = handleCount;
        this.handleIds = handleIds;
    }
}
