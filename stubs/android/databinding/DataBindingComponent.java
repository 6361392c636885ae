// Stand-in for the android.databinding runtime (com.android.databinding:library, not served by any
// registry): the component the generated bindings are handed. The app declares no binding adapters.
package android.databinding;

public interface DataBindingComponent {
}
