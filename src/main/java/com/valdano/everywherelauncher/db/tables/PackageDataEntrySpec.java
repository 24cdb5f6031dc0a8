/*
 * Declares the packageData table as a SquiDB spec for the PackageData model: package name, class
 * name, and whether a launch intent exists.
 */
package com.valdano.everywherelauncher.db.tables;

import com.yahoo.squidb.annotations.TableModelSpec;

@SuppressWarnings("unused")
@TableModelSpec(className = "PackageData", tableName = "packageData", noRowIdAlias = true)
public class PackageDataEntrySpec {
    String packageName;
    String className;
    boolean hasLaunchIntent;
}
