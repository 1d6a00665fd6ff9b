// Stand-in for ZXing's MinimalEncoder (obfuscated copy app.service.SegmentData): the text and its charsets.CharsetTable.
package app.service;

public final class SegmentData {
    public final Object text;
    public final Object encoderSet;

    public SegmentData(String text, Object encoderSet) {
        this.text = text;
        this.encoderSet = encoderSet;
    }
}
