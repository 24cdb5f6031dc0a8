package androidx.databinding;

/**
 * What the data-binding compiler generates for an app: the component that binding adapters would be
 * reached through. The app's layouts use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
