// Stand-in for the data-binding runtime's DataBindingComponent (the runtime is served by no registry
// here): this app binds with no custom adapters, so the component holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
