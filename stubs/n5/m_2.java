// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.
package n5;

public class m_2 {
    /* FIT_CENTER */
    public static final m_2 b = new m_2();
}
