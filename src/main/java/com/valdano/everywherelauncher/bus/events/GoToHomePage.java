/*
 * Event object with no fields; its type alone is the whole message.
 */
package com.valdano.everywherelauncher.bus.events;

public class GoToHomePage
{
    public GoToHomePage()
    {

    }
}
