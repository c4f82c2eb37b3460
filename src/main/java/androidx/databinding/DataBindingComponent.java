package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler would generate. The app's binding
 * adapters are all static, so it holds no adapter getters.
 */
public interface DataBindingComponent {
}
