// Stand-in for androidx.databinding:databinding-runtime (not served by any registry here): the
// component that generated bindings receive; this app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
