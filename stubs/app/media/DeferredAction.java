// Stand-in for a media3 Runnable-typed callback under a renamed name.
package app.media;

public interface DeferredAction extends Runnable {
}
