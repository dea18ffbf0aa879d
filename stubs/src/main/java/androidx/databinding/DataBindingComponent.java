// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates into each app (the runtime AAR refers to it but does not ship it). Every binding
// adapter of this project is static, so the generated interface declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
