/*
 * Event bus message asking to clear the image cache, carrying a clearDisk flag.
 */
package com.valdano.everywherelauncher.bus.events;

public class ClearImageCacheEvent
{
    public boolean clearDisk;

    public ClearImageCacheEvent(boolean clearDisk)
    {
        this.clearDisk = clearDisk;
    }
}
