// Stand-in for the maker's changelog library: the title of a release, made from its version.
package com.michaelflisar.changelog.classes;

/**
 * Title = prefix + version name. A release without a version name gets one from its version code:
 * MajorMinor turns code 123 into "1.23" (major = code / 100, minor = code % 100, two digits).
 */
public class DefaultAutoVersionNameFormatter {

    public enum Type {
        MajorMinor
    }

    private final Type type;
    private final String prefix;

    public DefaultAutoVersionNameFormatter(Type type, String prefix) {
        this.type = type;
        this.prefix = prefix == null ? "" : prefix;
    }

    public String formatVersion(int versionCode, String versionName) {
        String name = versionName;
        if (name == null || name.isEmpty()) {
            switch (type) {
                case MajorMinor:
                default:
                    name = (versionCode / 100) + "." + String.format(java.util.Locale.US, "%02d", versionCode % 100);
                    break;
            }
        }
        return prefix + name;
    }
}
