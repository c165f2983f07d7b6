package androidx.databinding;

/**
 * The app declares no binding adapters, so a component has nothing to provide.
 */
public interface DataBindingComponent {
}
