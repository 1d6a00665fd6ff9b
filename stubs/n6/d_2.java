// Stand-in for datatransport EventStore (obfuscated n6.d_2): cleanUp drops expired events and returns their count.
package n6;

public interface d_2 {
    int cleanUp();
}
