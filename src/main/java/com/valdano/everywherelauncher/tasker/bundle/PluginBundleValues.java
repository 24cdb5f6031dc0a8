package com.valdano.everywherelauncher.tasker.bundle;

import android.content.Context;
import android.os.Bundle;

import com.michaelflisar.lumberjack.L2;
import com.twofortyfouram.assertion.Assertions;
import com.twofortyfouram.assertion.BundleAssertions;
import com.twofortyfouram.spackle.AppBuildInfo;

/**
 * Keys and helpers for the plug-in Bundle. The keys are prefixed with the package name so they
 * stay distinct from other extras the host may add.
 */
public final class PluginBundleValues {

  public static final String BUNDLE_EXTRA_TYPE = "com.valdano.everywherelauncher.tasker.bundle.BUNDLE_EXTRA_TYPE";
  public static final String BUNDLE_EXTRA_ACTION = "com.valdano.everywherelauncher.tasker.bundle.BUNDLE_EXTRA_ACTION";
  public static final String BUNDLE_EXTRA_HANDLE = "com.valdano.everywherelauncher.tasker.bundle.BUNDLE_EXTRA_HANDLE";
  public static final String BUNDLE_EXTRA_TRIGGER = "com.valdano.everywherelauncher.tasker.bundle.BUNDLE_EXTRA_TRIGGER";
  /**
   * versionCode of the plug-in when the Bundle was saved.
   * <p/>
   * This extra is an {@code int}.
   */
  private static final String BUNDLE_EXTRA_INT_VERSION_CODE = "com.valdano.everywherelauncher.tasker.bundle.INT_VERSION_CODE"; //$NON-NLS-1$

  /**
   * Method to verify the content of the bundle are correct.
   * <p/>
   * This method will not mutate {@code bundle}.
   *
   * @param bundle bundle to verify. May be null, which will always return false.
   * @return true if the Bundle is valid, false if the bundle is invalid.
   */
  public static boolean verify(final Bundle bundle) {
    // A null bundle is rejected without logging.
    if (null == bundle) {
      return false;
    }

    // Any AssertionError from these checks is logged and turned into false, so callers never see
    // the exception.
    try {
      BundleAssertions.b(bundle, BUNDLE_EXTRA_TYPE);
      BundleAssertions.b(bundle, BUNDLE_EXTRA_ACTION);
      BundleAssertions.b(bundle, BUNDLE_EXTRA_HANDLE);
      BundleAssertions.b(bundle, BUNDLE_EXTRA_TRIGGER);
      BundleAssertions.b(bundle, BUNDLE_EXTRA_INT_VERSION_CODE);
      BundleAssertions.a(bundle, 5);
      return true;
    } catch (final AssertionError e) {
      L2.b("Bundle failed verification%s", e);
      return false;
    }
  }

  /**
   * Writes the version code plus the four values, all as ints. A key added here must also be added
   * to the checks in verify.
   */
  public static Bundle buildBundle(final Context context, int type, int action, int handle, int trigger) {
    Assertions.a(context, "context"); //$NON-NLS-1$

    final Bundle result = new Bundle();

    /*
     * This extra should always be stored to allow the plug-in to know
     * how to perform backward compatibility.
     */
    result.putInt(PluginBundleValues.BUNDLE_EXTRA_INT_VERSION_CODE,
        AppBuildInfo.a(context));

    result.putInt(BUNDLE_EXTRA_TYPE, type);
    result.putInt(BUNDLE_EXTRA_ACTION, action);
    result.putInt(BUNDLE_EXTRA_HANDLE, handle);
    result.putInt(BUNDLE_EXTRA_TRIGGER, trigger);

    return result;
  }

  // get the values from the bundle, please verify it has been done before with verify
  public static int getType(Bundle bundle) {
    // getInt returns 0 for a missing key, and FireReceiver treats type 0 as the service branch.
    // Call verify first.
    return bundle.getInt(BUNDLE_EXTRA_TYPE);
  }
  public static int getAction(Bundle bundle) {
    return bundle.getInt(BUNDLE_EXTRA_ACTION);
  }
  public static int getHandle(Bundle bundle) {
    return bundle.getInt(BUNDLE_EXTRA_HANDLE);
  }
  public static int getTrigger(Bundle bundle) {
    return bundle.getInt(BUNDLE_EXTRA_TRIGGER);
  }
}
