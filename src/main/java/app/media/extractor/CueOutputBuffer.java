package app.media.extractor;

/**
 * Output buffer of cue decoding: releasing it (the decoder buffer's n()) goes through release(), which a subclass
 * implements, for example by handing the buffer back to its owner.
 */
public abstract class CueOutputBuffer extends OffsetSeekMap {
    public abstract void release();

    @Override
    public final void n() {
        release();
    }
}
