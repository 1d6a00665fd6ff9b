// Stand-in for a renamed AndroidX callback source type; the code only names it in an abstract signature.
package app.mediaroute;

public class TelephonyCallbackAdapter {
}
