// Stand-in for media3's RendererCapabilities under a renamed package: create packs the support flags into an int.
package app.renderer;

public final class RendererCapabilities {
    private RendererCapabilities() {}

    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
    }
}
