// Stand-in for androidx.core AccessibilityViewCommand-style click callback under a renamed package: onViewClicked = perform.
package view;

public interface ViewClickListener {
    boolean onViewClicked(android.view.View view);
}
