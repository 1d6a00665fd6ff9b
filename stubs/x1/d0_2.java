// Stand-in for androidx.media3.common.Metadata (obfuscated x1.d0_2).
package x1;

public class d0_2 {
}
