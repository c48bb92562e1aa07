package androidx.databinding;

/**
 * The app's binding component: the layouts use only static binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
