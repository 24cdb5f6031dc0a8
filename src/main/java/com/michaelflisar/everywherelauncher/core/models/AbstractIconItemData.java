/*
 * Describes an icon either by a Uri or by an icon name inside an icon pack, and converts it to and
 * from a string of the form "URI|<uri>" or "<pack>|<icon name>": getTitle writes that form and the
 * String constructor parses it. setIconPackName returns the subclass type for chaining, and
 * loadIcon hands the object to the shared image manager for display.
 */
package com.michaelflisar.everywherelauncher.core.models;

import android.net.Uri;
import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IImageKeyProvider;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.lumberjack.L2;

import java.util.HashMap;

public abstract class AbstractIconItemData<T extends AbstractIconItemData> implements IImageKeyProvider, IIconItemData {

    private IIconPackName iconPackName = null;
    private String iconName = null;
    private IIconPack iconPack = null;
    private String parsedIconPackName = null;
    private Uri uri = null;

    @Override
    public boolean isEmpty() {
        // Requires setIconPackName to have been called first, since iconPackName starts as null.
        return iconPackName.isDefault();
    }

    @Override
    public IIconPackName getIconPackName() {
        return iconPackName;
    }

    @Override
    public String getIconKey() {
        return iconName;
    }

    @Override
    public String getIconPackPackageName() {
        return iconPack != null ? iconPack.getPackageName() : null;
    }

    @Override
    public void loadIcon(ImageView imageView, IDisplayOptions displayOptions) {
        ImageManagerProvider.INSTANCE.getInstance().displayIconItemImage(this, displayOptions, imageView);
    }

    @Override
    public IGlideKey getGlideKey() {
        return null;
    }

    public AbstractIconItemData() {

    }

    public AbstractIconItemData(String iconName, IIconPack iconPack) {
        this.iconName = iconName;
        this.iconPack = iconPack;
    }

    public AbstractIconItemData(Uri uri) {
        this.uri = uri;
    }

    public AbstractIconItemData(String string, HashMap<String, IIconPack> iconPacks) {
        L2.b("createString: %s", string);
        // The string needs at least one '|': "pkg.x|ic_mail" gives parsedIconPackName "pkg.x",
        // iconName "ic_mail" and the pack stored in iconPacks under "pkg.x", or null if there is
        // none.
        String[] split = string.split("\\|");
        if (split[0].equals("URI"))
        {
            uri = Uri.parse(split[1]);
        }
        else {
            String iconPackName = split[0];
            parsedIconPackName = iconPackName;
            iconName = split[1];
            L2.b("iconPacks = %s", iconPacks == null ? "NULL" : "EXISTS");
            iconPack = iconPacks != null ? iconPacks.get(iconPackName) : null;
            L2.b("mIconPack = %s", iconPack != null ? "EXISTS" : "NULL");
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getTitle() {
        // An unresolved pack falls back to the parsed name, so a parsed "pkg.x|ic_mail" is written
        // back unchanged.
        if (uri != null)
            return "URI|" + uri.toString();
        else
            return (iconPack != null ? iconPack.getPackageName() : parsedIconPackName) + "|" + iconName;
    }

    @Override
    public boolean isCustom() {
        // A parsed pack name whose pack was not found counts as not custom.
        return iconPack != null || uri != null;
    }

    public T setIconPackName(IIconPackName iconPackName) {
        this.iconPackName = iconPackName;
        // Unchecked cast to the subclass type so that calls can chain.
        return (T)this;
    }
}
