// Stand-in for OkHttp 5's ExchangeFinder interface (obfuscated copy dd.h): a() = find(), c() = routePlanner.
package dd;

public interface h {
    p_2 a() throws java.io.IOException;

    r_2 c();
}
