/*
 * Declares the appName table as a SquiDB table spec, from which the AppName model is built. Its
 * columns are package and activity name, app label, and two long date fields.
 */
package com.valdano.everywherelauncher.db.tables;

import com.yahoo.squidb.annotations.TableModelSpec;

@SuppressWarnings("unused")
@TableModelSpec(className = "AppName", tableName = "appName", noRowIdAlias = true)
public class AppNameEntrySpec {
    String packageName;
    String activityName;

    String appName;

    long installationDate;
    long updateDate;
}
