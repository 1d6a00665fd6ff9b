// Stand-in for OkHttp 5's RealConnection (obfuscated copy dd.p_2); the real okhttp3 client manages its own connections.
package dd;

public class p_2 {
}
