// Stand-in for a renamed AndroidX callback event type; the code only names it in an abstract signature.
package app.mediaroute;

public class RouteEvent {
}
