// Stand-in for Glide's ResourceTranscoder under a renamed package.
package transcode;

public interface ResourceTranscoder {
    resource.Resource transcode(resource.Resource toTranscode, load.Options options);
}
