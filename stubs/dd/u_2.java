// Stand-in for OkHttp 5's RoutePlanner.Plan (obfuscated copy dd.u_2): a() isReady, e() connectTcp, g() connectTlsEtc, d() handleSuccess.
package dd;

public interface u_2 {
    boolean a();

    t_2 e();

    t_2 g();

    p_2 d();
}
