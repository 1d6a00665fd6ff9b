// Stand-in for firebase-encoders EncodingException.
package l9;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
