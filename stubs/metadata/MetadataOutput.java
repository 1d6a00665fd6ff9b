// Stand-in for androidx.media3.exoplayer.metadata.MetadataOutput under a renamed package; nothing calls its members.
package metadata;

public interface MetadataOutput {
}
