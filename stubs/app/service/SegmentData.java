// Stand-in for an R8-merged class (app.service.SegmentData): ZXing's MinimalEncoder (the text and its charsets.CharsetTable)
// and play-services TaskApiCall.Builder (create, remoteCall, features, autoResolve, methodKey, build).
package app.service;

public final class SegmentData {
    public final Object text;
    public final Object encoderSet;

    public SegmentData(String text, Object encoderSet) {
        this.text = text;
        this.encoderSet = encoderSet;
    }

    public RemoteCall remoteCall;
    public com.google.android.gms.common.Feature[] features;
    public boolean autoResolve = true;
    public int methodKey;

    public static SegmentData create() {
        return new SegmentData(null, null);
    }

    public SegmentData build() {
        if (remoteCall == null) throw new IllegalArgumentException("execute parameter required");
        return this;
    }
}
