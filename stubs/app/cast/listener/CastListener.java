// Stand-in for play-services-cast Cast.Listener as app.cast names it (see listener.CastListener).
package app.cast.listener;

public class CastListener extends listener.CastListener {
}
