// Stand-in for androidx.media3.common.DeviceInfo (obfuscated x1.i).
package x1;

public class i {
}
