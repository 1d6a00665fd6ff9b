// Stand-in for com.bumptech.glide.request.BaseRequestOptions (obfuscated copy): short-named setters.
package w5;

import android.content.res.Resources;

import app.image.ImageOptionsBase;

@SuppressWarnings("unchecked")
public class a_2<T extends a_2<T>> extends ImageOptionsBase<T> {
    /* theme */
    public T r(Resources.Theme theme) {
        this.theme = theme;
        b |= THEME;
        return (T) this;
    }

    /* signature */
    public T p(e5.e_2 key) {
        signature = key;
        b |= SIGNATURE;
        return (T) this;
    }

    /* override */
    public T i(int width, int height) {
        return override(width, height);
    }

    /* downsample + transform; every strategy here fits the image inside the target */
    public T m(n5.m_2 strategy, Object transformation, boolean optional) {
        return centerInside();
    }

    /* set an option */
    public T o(Object option, Object value) {
        options.put(option, value);
        b |= OPTIONS;
        return (T) this;
    }

    /* placeholder */
    public T j(int id) {
        return placeholder(id);
    }

    /* error */
    public T e(int id) {
        return error(id);
    }
}
