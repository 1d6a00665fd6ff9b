package logs;

import app.audio.Logger2;

/** Hands each caller its own Logger2, so setting a tag does not retag other holders. */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger2 getLogger() {
        return new Logger2();
    }
}
