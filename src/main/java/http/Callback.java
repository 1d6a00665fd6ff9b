package http;

/**
 * Within this package it is used raw, and onSuccess receives the response body as a String.
 */
public interface Callback<T> {
    /**
     * 请求成功时调用
     * @param data 请求成功时的数据
     */
    void onSuccess(T data);
    /**
     * 请求失败时调用
     * @param exception 请求失败时的异常信息
     */
    void onError(Exception exception);
}
