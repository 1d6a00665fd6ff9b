// Stand-in for androidx.media3.common.TrackSelectionParameters (obfuscated x1.x0_2).
package x1;

public class x0_2 {
}
