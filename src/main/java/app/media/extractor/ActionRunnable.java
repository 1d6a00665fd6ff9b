/*
 * Output buffer whose release hands itself back to the owner passed at construction, through
 * releaseOutputBuffer.
 */
package app.media.extractor;

import decoding.OutputBufferOwner;

public final class ActionRunnable extends CueOutputBuffer {
    public final OutputBufferOwner owner;

    public ActionRunnable(OutputBufferOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void release() {
        this.owner.releaseOutputBuffer(this);
    }
}
