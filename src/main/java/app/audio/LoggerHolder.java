/*
 * Holds one shared Logger2, taken from DlnaUtils.getDefaultRenderer() during class initialization.
 */
package app.audio;

import app.dlna.DlnaUtils;

public abstract class LoggerHolder {
    public static final Logger2 logger = DlnaUtils.getDefaultRenderer();
}
