package com.valdano.everywherelauncher.fragments.setttings.single;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Builds the arguments bundle of {@link StyleSettingsPage} and reads the arguments back into it.
 */
public final class StyleSettingsPageBundleBuilder {

  /**
   * Each value has a Set flag, so toBundle writes only keys that were explicitly set. Missing
   * optional keys leave the fragment's defaults.
   */
  private boolean global;

  private boolean globalSet;

  private ArrayList<Integer> settingsGroupIds;

  private boolean settingsGroupIdsSet;

  private long handleId;

  private boolean handleIdSet;

  private long sidebarId;

  private boolean sidebarIdSet;

  private long folderId;

  private boolean folderIdSet;

  /**
   * Set the field {@code global} in bundle to supplied value.
   * <p/>
   * @param global Value that global will be set to.
   */
  public StyleSettingsPageBundleBuilder setGlobal(boolean global) {
    this.global = global;
    globalSet = true;
    return this;
  }

  /**
   * Set the field {@code settingsGroupIds} in bundle to supplied value.
   * <p/>
   * @param settingsGroupIds Value that settingsGroupIds will be set to.
   */
  public StyleSettingsPageBundleBuilder setSettingsGroupIds(ArrayList<Integer> settingsGroupIds) {
    this.settingsGroupIds = settingsGroupIds;
    settingsGroupIdsSet = true;
    return this;
  }

  /**
   * Set the field {@code handleId} in bundle to supplied value.
   * <p/>
   * @param handleId Value that handleId will be set to.
   */
  public StyleSettingsPageBundleBuilder setHandleId(long handleId) {
    this.handleId = handleId;
    handleIdSet = true;
    return this;
  }

  /**
   * Set the field {@code sidebarId} in bundle to supplied value.
   * <p/>
   * @param sidebarId Value that sidebarId will be set to.
   */
  public StyleSettingsPageBundleBuilder setSidebarId(long sidebarId) {
    this.sidebarId = sidebarId;
    sidebarIdSet = true;
    return this;
  }

  /**
   * Set the field {@code folderId} in bundle to supplied value.
   * <p/>
   * @param folderId Value that folderId will be set to.
   */
  public StyleSettingsPageBundleBuilder setFolderId(long folderId) {
    this.folderId = folderId;
    folderIdSet = true;
    return this;
  }

  /**
   * Create a {@link StyleSettingsPage} with all values of the builder as arguments.
   * @return Fragment instance with fields set.
   */
  public StyleSettingsPage build() {
    StyleSettingsPage fragment = new StyleSettingsPage();
    fragment.setArguments(toBundle());
    return fragment;
  }

  /**
   * Add the values of builder to a new {@link android.os.Bundle}
   */
  public Bundle toBundle() {
    Bundle args = new Bundle();

    // global is mandatory. toBundle, and therefore build, throws if setGlobal was never called.
    if (globalSet) {
      args.putBoolean("global", global);
    } else {
      throw new RuntimeException("Mandatory field 'global' missing!");
    }
    if (settingsGroupIdsSet) {
      // The key is "settingsGroupId" (singular). injectArguments and resolveSettingsGroupIds read
      // the same key, so all three must change together.
      args.putIntegerArrayList("settingsGroupId", settingsGroupIds);
    }
    if (handleIdSet) {
      args.putLong("handleId", handleId);
    }
    if (sidebarIdSet) {
      args.putLong("sidebarId", sidebarId);
    }
    if (folderIdSet) {
      args.putLong("folderId", folderId);
    }
    return args;
  }

  /**
   * Inject the values, stored in supplied {@code args}, into the fields of supplied {@code fragment}.
   */
  @SuppressWarnings("ConstantConditions")
  public static void injectArguments(Bundle args, StyleSettingsPage fragment) {
    // A null bundle or one without "global" throws. The later checks repeat the null test only for
    // that reason.
    if (args != null && args.containsKey("global")) {
      fragment.global = (boolean) args.get("global");
    }
    else {
      throw new RuntimeException("Mandatory field 'global' missing in args!");
    }
    if (args != null && args.containsKey("settingsGroupId")) {
      fragment.settingsGroupIds = (ArrayList<Integer>) args.get("settingsGroupId");
    }
    if (args != null && args.containsKey("handleId")) {
      // The cast expects the value stored as a long, as toBundle does. A value stored with another
      // type fails here.
      fragment.handleId = (long) args.get("handleId");
    }
    if (args != null && args.containsKey("sidebarId")) {
      fragment.sidebarId = (long) args.get("sidebarId");
    }
    if (args != null && args.containsKey("folderId")) {
      fragment.folderId = (long) args.get("folderId");
    }
  }

  /**
   * Obtain field value from bundle if present, otherwise fallback to field value from fragment.
   */
  @SuppressWarnings("ConstantConditions")
  public static ArrayList<Integer> resolveSettingsGroupIds(StyleSettingsPage fragment,
      Bundle args) {
    // Used before injection. Without the key it returns the fragment's current field, which is the
    // initial empty list before onCreate.
    if (args != null && args.containsKey("settingsGroupId")) {
      return (ArrayList<Integer>) args.get("settingsGroupId");
    }
    return fragment.settingsGroupIds;
  }
}
