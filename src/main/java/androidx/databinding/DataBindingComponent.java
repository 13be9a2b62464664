package androidx.databinding;

/**
 * The binding component that the data-binding compiler would generate. The app's binding adapters
 * are all static, so it declares no instance adapters.
 */
public interface DataBindingComponent {
}
