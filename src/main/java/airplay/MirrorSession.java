package airplay;

/** The shared mirror session; guarded by the class lock. */
public final class MirrorSession {
    public static MirrorSession instance;
}
