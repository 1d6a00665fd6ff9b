// Stand-in for app.workers.Dispatcher, an R8-merged kind-tagged holder (kind 26 in OkHttp's IDNA table reader); no member is called.
package app.workers;

public final class Dispatcher {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }
}
