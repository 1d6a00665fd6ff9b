// Stand-in for androidx.media3.common.Format.Builder (obfuscated x1.m_2); its fields and setters are format.FormatBuilder's.
package x1;

public class m_2 extends format.FormatBuilder {
}
