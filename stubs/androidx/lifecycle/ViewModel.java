// Stand-in for androidx.lifecycle.ViewModel (members the first-commit code touches).
package androidx.lifecycle;

public abstract class ViewModel {
}
