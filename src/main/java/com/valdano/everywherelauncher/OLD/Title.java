/*
 * Holds a title and subtitle pair, either given as strings or loaded from string resource ids.
 */
package com.valdano.everywherelauncher.OLD;

import android.content.Context;

public class Title {

    public Title(Context context, Integer title, Integer subtitle) {
        this.title = null;
        // A null, zero or negative id leaves that part null rather than looking up a resource.
        if (title != null && title > 0)
            this.title = context.getString(title);
        this.subtitle = null;
        if (subtitle != null && subtitle > 0)
            this.subtitle = context.getString(subtitle);
    }

    public Title(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String title;
    public String subtitle;
}
