// Stand-in for androidx.leanback.widget.PresenterSelector.
package androidx.leanback.widget;

public abstract class PresenterSelector {
    public abstract Presenter getPresenter(Object item);

    /** A selector that always answers one presenter. */
    public static PresenterSelector of(Presenter presenter) {
        return new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                return presenter;
            }
        };
    }
}
