// Stand-in for play-services-cast's session-listener binder interface (copy named app.castsession.SessionListener).
package app.castsession;

public interface SessionListener extends android.os.IInterface {
}
