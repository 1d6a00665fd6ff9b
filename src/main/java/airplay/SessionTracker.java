package airplay;

/** Remembers which mirroring session last started playing. */
public final class SessionTracker {
    private static final SessionTracker instance = new SessionTracker();
    public volatile long currentSessionId = -1L;

    public static SessionTracker getInstance() {
        return instance;
    }
}
