package androidx.databinding;

/**
 * Empty: every binding adapter of this app is a static method, so the component carries no
 * adapter instances. Bindings accept a null component.
 */
public interface DataBindingComponent {
}
