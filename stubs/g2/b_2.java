// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener (obfuscated g2.b_2); callbacks default to no-op.
package g2;

public interface b_2 {
}
