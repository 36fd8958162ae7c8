package androidx.databinding;

/**
 * The binding component interface that the binding compiler generates; the layouts use no
 * instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
