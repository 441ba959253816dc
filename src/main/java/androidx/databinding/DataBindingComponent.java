package androidx.databinding;

/**
 * The app's binding component (written out as the data-binding compiler generates it). The app
 * declares no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
