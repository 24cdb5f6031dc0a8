/*
 * Holds an icon source that is either a content Uri or a named entry in an icon pack, and
 * round-trips it through a pipe-separated storage string. The String constructor parses exactly
 * what toStorageString writes: "URI|<uri>" restores the Uri, and anything else is read as
 * "<packageName>|<name>". In that second case the pack is looked up in the phone data currently
 * held by RxDataManager.instance. hasData reports whether either source ended up set.
 */
package com.valdano.everywherelauncher.classes;

import android.net.Uri;

import com.valdano.everywherelauncher.core.interfaces.IImageKeyProvider;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.bumptech.glide.load.Key;
import com.michaelflisar.lumberjack.L;

public abstract class AbstractIconItemData<T extends AbstractIconItemData> implements IImageKeyProvider
{
    public Uri uri;
    public IconPackManager.IconPackName iconPackName = null;
    public String name;
    private IconPackManager.IconPack iconPack;

    public AbstractIconItemData()
    {
        name = null;
        iconPack = null;
        uri = null;
    }

    public AbstractIconItemData(Uri uri)
    {
        this.uri = uri;
    }

    public AbstractIconItemData(String s)
    {
        L.a("createString: %s", s);
        // split takes a regex, so the pipe is escaped; for example "com.pack|ic_phone" gives
        // ["com.pack", "ic_phone"].
        String[] temp = s.split("\\|");
        if (temp[0].equals("URI"))
            uri = Uri.parse(temp[1]);
        else
        {
            String packageName = temp[0];
            name = temp[1];
            RxDataManager manager = RxDataManager.instance;
            LoadedPhoneData e = manager.getPhoneData();

            L.a("e = %s", e == null ? "NULL" : "EXISTS");
            if (e != null) L.a("e.iconPacks = %s", e.iconPacks == null ? "NULL" : "EXISTS");
            // If the phone data or its icon pack map is not loaded yet, iconPack stays null, and
            // since uri is also null on this branch, hasData then returns false.
            iconPack = e != null && e.iconPacks != null ? e.iconPacks.get(packageName) : null;

            L.a("mIconPack = %s", iconPack == null ? "NULL" : "EXISTS");
        }
    }

    public AbstractIconItemData(String name, IconPackManager.IconPack iconPack)
    {
        this.name = name;
        this.iconPack = iconPack;
    }

    public final boolean hasData()
    {
        return iconPack != null || uri != null;
    }

    public final String getPackageName()
    {
        return iconPack != null ? iconPack.packageName : null;
    }

    public final String toStorageString()
    {
        // A set uri takes precedence over the icon pack, and the output matches the format the
        // String constructor parses.
        String s = uri != null ? "URI|" + uri.toString() : iconPack.packageName + "|" + name;
        return s;
    }

    @Override
    public final Key getImageKey()
    {
        return null;
    }
}
