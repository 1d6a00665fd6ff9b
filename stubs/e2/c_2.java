// Stand-in for the decoder callback type of the obfuscated e2 package (e2.c_2), implemented by renderers that a decoder reports to; nothing calls its members.
package e2;

public interface c_2 {
}
