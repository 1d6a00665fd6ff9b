// Stand-in for androidx.media3.common.DataReader under its plain name (same as x1.h).
package x1;

public interface DataReader extends h {
}
