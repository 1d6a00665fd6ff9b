/*
 * Holds one static logger, shared by the package, set from DlnaUtils.getDefaultRenderer() when the
 * class loads.
 */
package app.music.player;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

public abstract class PlayerLogHolder {
    public static final Logger2 log = DlnaUtils.getDefaultRenderer();
}
