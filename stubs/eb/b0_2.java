// Stand-in for media3 ForwardingExtractor-style wrapper (obfuscated eb.b0_2); its role is app.playback.ForwardingExtractor, nothing calls its members.
package eb;

public class b0_2 {
}
