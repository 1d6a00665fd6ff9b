// Stand-in for datatransport CctTransportBackend: a = JSON encoder holder, g = read timeout (ms).
package d6;

public class c_2 {
    public n0.d_2 a = new n0.d_2();
    public int g = 40000;
}
