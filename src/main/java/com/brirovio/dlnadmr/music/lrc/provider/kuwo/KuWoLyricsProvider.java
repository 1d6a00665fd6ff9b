/*
 * Fetches time-tagged lyrics in two asynchronous stages: a keyword search that picks one music id,
 * then a lyric request for that id whose JSON line list generateLyric turns into LRC text.
 * Failures in either stage are retried with growing, jittered delays posted on the HTTP client's
 * handler, and one retry counter runs through both stages. A search with an artist that finds
 * nothing is repeated once with the song name alone. The download's text or error reaches the
 * caller through its AsyncCallback.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kuwo;

import android.util.Log;

import com.brirovio.dlnadmr.music.lrc.provider.LyricsItemCollectionFactory;
import com.brirovio.dlnadmr.music.lrc.provider.kuwo.model.KuWoLyricsRequest;
import com.brirovio.dlnadmr.music.lrc.provider.kuwo.model.KuWoLyricsResponse;
import com.brirovio.dlnadmr.music.lrc.provider.kuwo.model.KuWoSearchRequest;
import com.brirovio.dlnadmr.music.lrc.provider.kuwo.model.KuWoSearchResponse;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.RequestOptions;

import java.util.Locale;
import java.util.Random;

import http.Callback;
import http.WarpHttpClient;

import com.google.gson.Gson;

public class KuWoLyricsProvider {
    private static final String TAG = "KuWoLyricsProvider";
    private static final String KUWO_SEARCH_MUSIC_URL = "https://search.kuwo.cn/r.s";
    private static final String KUWO_GET_LYRIC_URL = "https://m.kuwo.cn/newh5/singles/songinfoandlrc";
    /**
     * The same constant is sent both as the csrf header and as the kw_token cookie value on search
     * requests; lyric requests carry neither.
     */
    private static final String KUWO_DEFAULT_TOKEN = "ABCDE12345";
    private final WarpHttpClient warpHttpClient;
    private final LyricsItemCollectionFactory lyricsItemCollectionFactory;
    private Gson gson = new Gson();
    private Random random = new Random();

    /**
     * Counts retries after the first try, not tries; the counter carries from the search into the
     * lyric fetch, so retries spent on the search leave fewer for the lyrics.
     */
    private static final int MAX_RETRY_ATTEMPTS = 3;
    private static final int BASE_DELAY_MS = 1000;
    private static final int MAX_DELAY_MS = 5000;

    public interface AsyncCallback {
        void onSuccess(String lyricsContent);
        void onError(Exception e);
    }

    public KuWoLyricsProvider(WarpHttpClient warpHttpClient, LyricsItemCollectionFactory lyricsItemCollectionFactory) {
        this.warpHttpClient = warpHttpClient;
        this.lyricsItemCollectionFactory = lyricsItemCollectionFactory;
    }

    /**
     * Adds a desktop browser User-Agent, a site Referer and the token headers; passed as a method
     * reference to each search get call.
     */
    private static void addSearchHeaders(RequestOptions options) {
        options.headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        options.headers.put("Referer", "https://kuwo.cn");
        options.headers.put("csrf", KUWO_DEFAULT_TOKEN);
        options.headers.put("Cookie", "kw_token=" + KUWO_DEFAULT_TOKEN);
    }

    /**
     * Sends only User-Agent and Referer, without the csrf header or cookie that the search uses.
     */
    private static void addLyricHeaders(RequestOptions options) {
        options.headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        options.headers.put("Referer", "https://m.kuwo.cn/yinyue/");
    }

    /**
     * Doubles the base delay per attempt, caps it at MAX_DELAY_MS and adds 0 to 999 ms of jitter:
     * attempt 0 gives 1000 to 1999 ms, attempt 1 gives 2000 to 2999 ms, attempt 2 gives 4000 to
     * 4999 ms.
     */
    private int calculateDelay(int attempt) {
        int delay = Math.min(BASE_DELAY_MS * (1 << attempt), MAX_DELAY_MS);
        return delay + random.nextInt(BASE_DELAY_MS);
    }

    /**
     * Starts the first search with a retry count of 0; apart from logging, the duration is used
     * only by the search result's matching.
     */
    public void downloadDataAsync(String song, String singer, long durationMillis, AsyncCallback callback) {
        Log.d(TAG, "Starting download for: " + song + " by " + singer + " duration: " + durationMillis);
        performSearch(song, singer, durationMillis, 0, callback);
    }

    /**
     * 从JSON字符串生成歌词
     */
    public String generateLyric(String lyricJson, String songName, String artistName) {
        // Every exception inside is caught and rethrown wrapped with the song and artist,
        // including the status and null-data errors thrown below and the one from a null
        // lyricJson.
        try {
            Log.d(TAG, "Generating lyric from JSON string, length: " + lyricJson.length());
            Log.d(TAG, "Lyric JSON content: " + (lyricJson.length() > 500 ? lyricJson.substring(0, 500) : lyricJson));

            // 将JSON字符串解析为KuWoLyricsResponse对象
            KuWoLyricsResponse lyricResponse = gson.fromJson(lyricJson, KuWoLyricsResponse.class);

            // 检查状态码
            if (lyricResponse.getStatus() != 200) {
                Log.e(TAG, "Lyric API returned status: " + lyricResponse.getStatus() +
                        ", message: " + (lyricResponse.getMsg() != null ? lyricResponse.getMsg() : "Unknown"));
                throw new RuntimeException("Lyric API error, status: " + lyricResponse.getStatus() +
                        ", message: " + (lyricResponse.getMsg() != null ? lyricResponse.getMsg() : "Unknown"));
            }

            // A missing data object or lrclist is an error, but an empty lrclist falls through and
            // ends in the empty-text case below.
            if (lyricResponse.getData() == null || lyricResponse.getData().getLrclist() == null) {
                Log.e(TAG, "Lyric data is null or empty");
                throw new RuntimeException("No lyric data available for: " + songName + " - " + artistName);
            }

            StringBuilder lyricBuilder = new StringBuilder();
            for (KuWoLyricsResponse.KuWoLyricItem item : lyricResponse.getData().getLrclist()) {
                String timestamp = item.getTime();
                if (timestamp != null && !timestamp.isEmpty()) {
                    try {
                        // The time is seconds as text: "75.5" gives 1 minute and 15.5 seconds,
                        // written as [01:15.50]; "5" gives [00:05.00].
                        double seconds = Double.parseDouble(timestamp);
                        int minutes = (int) (seconds / 60);
                        double secs = seconds % 60;
                        // Locale.ROOT keeps the decimal separator a dot whatever the device
                        // locale.
                        lyricBuilder.append(String.format(Locale.ROOT, "[%02d:%05.2f]", minutes, secs));
                    } catch (NumberFormatException e) {
                        // A time that is not a number is kept verbatim inside brackets, and a null
                        // or empty time adds no tag at all.
                        lyricBuilder.append("[").append(timestamp).append("]");
                    }
                }
                // A null line text still yields an empty line, so the output has one line per
                // item, in the reply's order.
                lyricBuilder.append(item.getLineLyric() != null ? item.getLineLyric() : "");
                lyricBuilder.append("\n");
            }
            String lyricText = lyricBuilder.toString();
            Log.d(TAG, "Generated lyric length: " + lyricText.length());
            // Whitespace-only output returns an empty string instead of throwing; fetchLyrics
            // treats that as a failure and retries.
            if (lyricText.trim().isEmpty()) {
                Log.w(TAG, "Generated lyric is empty for: " + songName + " - " + artistName);
                return "";
            }
            return lyricText;

        } catch (Exception e) {
            Log.e(TAG, "Failed to parse lyric response: " + e.getMessage(), e);
            throw new RuntimeException("Failed to parse lyric response for: " + songName + " - " + artistName, e);
        }
    }

    /**
     * Runs one search try: a usable reply goes on to matching and the lyric fetch, no results with
     * an artist lead to the artist-less search, and every other outcome goes to handleSearchRetry.
     */
    private void performSearch(String song, String singer, long durationMillis, int retryCount, AsyncCallback callback) {
        try {
            KuWoSearchRequest request = new KuWoSearchRequest(song, singer);

            warpHttpClient.get(KUWO_SEARCH_MUSIC_URL, request, KuWoLyricsProvider::addSearchHeaders, new Callback() {
                @Override
                public void onSuccess(Object result) {
                    String searchResponse = (String) result;
                    Log.d(TAG, "Search request successful, result length: " + (searchResponse != null ? searchResponse.length() : 0));

                    if (searchResponse != null && !searchResponse.isEmpty()) {
                        try {
                            KuWoSearchResponse response = gson.fromJson(searchResponse, KuWoSearchResponse.class);
                            if (isSearchResponseValid(response)) {
                                processValidSearchResponse(response, song, singer, durationMillis, retryCount, callback);
                                return;
                            } else if (singer != null && !singer.isEmpty() && !singer.equals("null")) {
                                Log.d(TAG, "No results found with artist, trying without artist: " + song);
                                // Keeps the current retry count and passes a null singer, so the
                                // switch to no artist happens at most once and later retries of
                                // this search also run without the artist.
                                performSearch(song, null, durationMillis, retryCount, callback);
                                return;
                            }
                            // No results when there is no artist left to drop is retried like a
                            // failed request.
                            RuntimeException e = new RuntimeException("No matching song for: " + song + " - " + singer);
                            handleSearchRetry(song, singer, durationMillis, retryCount, callback, e);
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to parse search response", e);
                            handleSearchRetry(song, singer, durationMillis, retryCount, callback, e);
                        }
                    } else {
                        RuntimeException e = new RuntimeException("Empty response from search server");
                        handleSearchRetry(song, singer, durationMillis, retryCount, callback, e);
                    }
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "Search request failed", e);
                    handleSearchRetry(song, singer, durationMillis, retryCount, callback, e);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Failed to send search request", e);
            handleSearchRetry(song, singer, durationMillis, retryCount, callback, e);
        }
    }

    /**
     * Starts with the retry count the search reached: if the search needed two retries, only one
     * lyric retry remains.
     */
    private void fetchLyrics(long musicId, String song, String singer, int retryCount, AsyncCallback callback) {
        KuWoLyricsRequest request = new KuWoLyricsRequest(musicId);

        warpHttpClient.get(KUWO_GET_LYRIC_URL, request, KuWoLyricsProvider::addLyricHeaders, new Callback() {
            @Override
            public void onSuccess(Object result) {
                String lyricResponse = (String) result;
                Log.d(TAG, "Lyric request successful, result length: " + (lyricResponse != null ? lyricResponse.length() : 0));

                if (lyricResponse != null && !lyricResponse.isEmpty()) {
                    try {
                        // 检查是否是错误响应
                        if (isErrorResponse(lyricResponse)) {
                            Log.w(TAG, "Received error response: " + lyricResponse);
                            RuntimeException e = new RuntimeException("Temporary server error: " + extractErrorMessage(lyricResponse));
                            handleLyricRetry(musicId, song, singer, retryCount, callback, e);
                            return;
                        }

                        // 使用 generateLyric 生成歌词
                        String lyric = generateLyric(lyricResponse, song, singer);
                        // An empty result from generateLyric means the lines held no text, and it
                        // is retried rather than reported as success.
                        if (lyric != null && !lyric.isEmpty()) {
                            callback.onSuccess(lyric);
                        } else {
                            RuntimeException e = new RuntimeException("Generated lyric is empty for: " + song + " - " + singer);
                            handleLyricRetry(musicId, song, singer, retryCount, callback, e);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to generate lyric", e);
                        handleLyricRetry(musicId, song, singer, retryCount, callback, e);
                    }
                } else {
                    RuntimeException e = new RuntimeException("Empty lyric response from server");
                    handleLyricRetry(musicId, song, singer, retryCount, callback, e);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "Lyric request failed", e);
                handleLyricRetry(musicId, song, singer, retryCount, callback, e);
            }
        });
    }

    /**
     * Plain substring checks on the raw JSON in its compact form; since && binds tighter than ||,
     * status 301 counts only together with its fixed message, while status 404, status 500 or a
     * null data field alone is enough.
     */
    private boolean isErrorResponse(String response) {
        return response.contains("\"status\":301") && response.contains("\"msg\":\"音乐查询失败\"") ||
                response.contains("\"status\":404") ||
                response.contains("\"status\":500") ||
                response.contains("\"data\":null");
    }

    /**
     * Returns the reply's msg when it parses and is non-empty, otherwise the same fixed text the
     * 301 check looks for.
     */
    private String extractErrorMessage(String response) {
        try {
            KuWoLyricsResponse errorResponse = gson.fromJson(response, KuWoLyricsResponse.class);
            if (errorResponse.getMsg() != null && !errorResponse.getMsg().isEmpty()) {
                return errorResponse.getMsg();
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to parse error message from response", e);
        }
        return "音乐查询失败";
    }

    /**
     * Needs a positive TOTAL and a non-empty abslist; an exception from these getters counts as no
     * results, which the caller turns into the artist fallback or a retry.
     */
    private boolean isSearchResponseValid(KuWoSearchResponse response) {
        try {
            return response != null &&
                    response.getTOTAL() > 0 &&
                    response.getAbslist() != null &&
                    !response.getAbslist().isEmpty();
        } catch (Exception e) {
            Log.e(TAG, "Error checking search response validity", e);
            return false;
        }
    }

    private void processValidSearchResponse(KuWoSearchResponse response, String song, String singer, long durationMillis, int retryCount, AsyncCallback callback) {
        try {
            long musicId = response.getMatchedMusicId(song, singer, durationMillis);
            // A -1 id means nothing in the results matched, and the download ends with onError at
            // once, without a retry.
            if (musicId == -1) {
                callback.onError(new RuntimeException("No matching song for: " + song + " - " + singer));
                return;
            }

            Log.d(TAG, "Found matched music ID: " + musicId);
            fetchLyrics(musicId, song, singer, retryCount, callback);

        } catch (Exception e) {
            // Exceptions here, including any thrown synchronously by fetchLyrics, also end the
            // download without a retry.
            Log.e(TAG, "Failed to process valid search response", e);
            callback.onError(e);
        }
    }

    /**
     * Posts the next try to the client's handler after the delay, so the thread is free while it
     * waits and results still arrive on it. Counting the first try, the search runs at most
     * MAX_RETRY_ATTEMPTS + 1 times, and the last error is wrapped into the one reported to
     * callback.
     */
    private void handleSearchRetry(String song, String singer, long durationMillis, int retryCount, AsyncCallback callback, Exception e) {
        if (retryCount < MAX_RETRY_ATTEMPTS) {
            int nextAttempt = retryCount + 1;
            Log.d(TAG, "Retrying search, attempt: " + nextAttempt + " for song: " + song);

            // The delay uses the count before the increment, so the first retry waits about 1 to 2
            // seconds.
            long delay = calculateDelay(retryCount);
            warpHttpClient.handler.postDelayed(() -> performSearch(song, singer, durationMillis, nextAttempt, callback), delay);
        } else {
            Log.e(TAG, "All retry attempts failed for song: " + song + " by " + singer, e);
            callback.onError(new RuntimeException("Failed to download lyrics for: " + song + " - " + singer +
                    ". Error: " + e.getMessage(), e));
        }
    }

    /**
     * Mirrors handleSearchRetry for the lyric stage: it re-posts fetchLyrics with the same music
     * id, so a retry never searches again, and once MAX_RETRY_ATTEMPTS is reached it wraps the
     * last error.
     */
    private void handleLyricRetry(long musicId, String song, String singer, int retryCount, AsyncCallback callback, Exception e) {
        if (retryCount < MAX_RETRY_ATTEMPTS) {
            int nextAttempt = retryCount + 1;
            Log.d(TAG, "Retrying lyric fetch, attempt: " + nextAttempt + " for song: " + song);

            long delay = calculateDelay(retryCount);
            warpHttpClient.handler.postDelayed(() -> fetchLyrics(musicId, song, singer, nextAttempt, callback), delay);
        } else {
            Log.e(TAG, "All retry attempts failed for lyrics of song: " + song + " by " + singer, e);
            callback.onError(new RuntimeException("Failed to fetch lyrics for: " + song + " - " + singer +
                    ". Error: " + e.getMessage(), e));
        }
    }

    /**
     * Public access to the same header setup the search requests use; prepareLyricsRequest does
     * the same for lyric requests.
     */
    public static void prepareSearchRequest(RequestOptions options) {
        addSearchHeaders(options);
    }

    public static void prepareLyricsRequest(RequestOptions options) {
        addLyricHeaders(options);
    }
}
