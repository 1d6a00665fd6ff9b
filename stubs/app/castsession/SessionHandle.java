// Stand-in for play-services-cast's registered session listener holder (copy named app.castsession.SessionHandle).
package app.castsession;

public class SessionHandle {
    public final SessionListener listener;

    public SessionHandle(SessionListener listener) {
        this.listener = listener;
    }
}
