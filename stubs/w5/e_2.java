// Stand-in for com.bumptech.glide.request.RequestOptions (obfuscated copy).
package w5;

public class e_2 extends app.image.ImageOptions {
}
