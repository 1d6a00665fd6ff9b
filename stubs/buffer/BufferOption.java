// Stand-in for a media3 load-control option key under the name buffer.BufferOption: DEFAULT.key.
package buffer;

public enum BufferOption {
    DEFAULT("default");

    public final String key;

    BufferOption(String key) {
        this.key = key;
    }
}
