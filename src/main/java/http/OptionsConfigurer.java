package http;

import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.RequestOptions;

/**
 * 用于配置HTTP请求选项
 */
public interface OptionsConfigurer {
    /**
     * 配置HTTP请求选项
     * @param options HTTP请求选项对象
     */
    void configure(RequestOptions options);
}
