/* Stand-in for the androidx data binding runtime (not served here): a type only. */
package androidx.databinding;

public interface DataBindingComponent {
}
