// Stand-in for firebase-encoders DataEncoder holder: e = JSON encoder config.
package n0;

public class d_2 {
    public Object e = new n9.d_2();
}
