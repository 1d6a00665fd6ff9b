// Stand-in for an R8-merged datatransport/emoji2 holder (app.volume.VolumeController): kind only.
package app.volume;

public final class VolumeController {
    public final int kind;

    public VolumeController(int kind) {
        this.kind = kind;
    }
}
