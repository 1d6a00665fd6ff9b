// Stand-in for a media3 interface under the name metadata.MetadataOutput (library internals reached only from merged classes; type only so far, members still to add).
package metadata;

public interface MetadataOutput {
}
