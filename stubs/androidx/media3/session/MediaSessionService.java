// Stand-in for a media3 class under the name androidx.media3.session.MediaSessionService (library internals reached only from merged classes; type only so far, members still to add).
package androidx.media3.session;

public class MediaSessionService {
}
