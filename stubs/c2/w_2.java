// Stand-in for androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException (obfuscated c2.w_2): f = responseCode.
package c2;

public class w_2 extends u_2 {
    public final int f;

    public w_2(int responseCode, String message) {
        super("Response code: " + responseCode + (message == null ? "" : " " + message));
        this.f = responseCode;
    }
}
