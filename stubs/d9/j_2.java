// Stand-in for Guava's Function (obfuscated copy d9.j_2): apply.
package d9;

public interface j_2 {
    Object apply(Object input);
}
