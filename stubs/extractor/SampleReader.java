// Stand-in for media3 MatroskaExtractor's varint reader role under a renamed name; nothing calls its members.
package extractor;

public interface SampleReader {
}
