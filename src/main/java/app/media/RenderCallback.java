package app.media;

/** Callback slot of the mirroring FrameRenderer. */
public interface RenderCallback {
}
