/*
 * Empty subclass of DialogFragment in the support library package; it adds no members.
 */
package android.support.v4.app;

public class ExtendedFragment extends DialogFragment{
}
