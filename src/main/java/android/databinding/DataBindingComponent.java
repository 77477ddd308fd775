package android.databinding;

/**
 * What the data binding compiler generates beside the runtime: the app binds no adapters, so the
 * component has no members.
 */
public interface DataBindingComponent {
}
