// Stand-in for androidx.media3.decoder.CryptoConfig (obfuscated e2.a_2).
package e2;

public interface a_2 {
}
