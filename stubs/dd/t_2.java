// Stand-in for OkHttp 5's RoutePlanner.ConnectResult (obfuscated copy dd.t_2): b = next plan, c = failure.
package dd;

public final class t_2 {
    public final u_2 a;
    public final u_2 b;
    public final Throwable c;

    public t_2(u_2 plan, u_2 nextPlan, Throwable failure) {
        a = plan;
        b = nextPlan;
        c = failure;
    }
}
