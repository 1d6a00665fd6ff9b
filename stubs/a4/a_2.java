// Stand-in for androidx.media3.datasource.DataSource.Factory as seen by media sources (obfuscated a4.a_2).
package a4;

public interface a_2 extends c2.g_2 {
}
