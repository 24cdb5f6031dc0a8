/*
 * Declares an empty DialogFragment subclass in the androidx.fragment.app package; it adds no
 * members.
 */
package androidx.fragment.app;

public class ExtendedFragment extends DialogFragment {
}
