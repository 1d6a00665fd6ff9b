// Stand-in for OkHttp 5's Exchange (renamed http.HttpLicenseCallback): connection = the codec's carrier (a connection.Holder).
package http;

public class HttpLicenseCallback {
    public Object connection;

    public HttpLicenseCallback(Object connection) {
        this.connection = connection;
    }
}
