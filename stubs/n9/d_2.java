// Stand-in for firebase-encoders JsonDataEncoderBuilder config: encoders, value encoders, fallback, ignore nulls.
package n9;

public class d_2 {
    public Object a, b, c;
    public boolean d;
}
