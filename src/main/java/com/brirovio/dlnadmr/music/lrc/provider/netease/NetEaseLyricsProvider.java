/*
 * Fetches lyrics for a song in two chained HTTP posts: a search that finds the song id, then a
 * lyrics request for that id. Each body is the request object turned into JSON, encrypted twice
 * with AES, and sent with the RSA-encrypted random key. One key pair is made per search and reused
 * for the lyrics call. Results go to the caller's AsyncCallback, either as lyric text, possibly
 * empty, or as the exception from the step that failed.
 */
package com.brirovio.dlnadmr.music.lrc.provider.netease;

import android.util.Log;

import com.brirovio.dlnadmr.music.lrc.provider.LyricsItemCollectionFactory;
import com.brirovio.dlnadmr.music.lrc.provider.netease.model.GetLyricRequest;
import com.brirovio.dlnadmr.music.lrc.provider.netease.model.GetLyricResponse;
import com.brirovio.dlnadmr.music.lrc.provider.netease.model.SongSearchRequest;
import com.brirovio.dlnadmr.music.lrc.provider.netease.model.SongSearchResponse;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.RequestOptions;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import http.Callback;
import http.WarpHttpClient;

public class NetEaseLyricsProvider {
    private static final String TAG = "NetEaseLyricsProvider";
    
    private static final String NETEASE_SEARCH_MUSIC_URL = "https://music.163.com/weapi/search/get";
    /**
     * Both endpoints take form posts; the lyrics address already ends in an empty csrf_token query
     * parameter.
     */
    private static final String NETEASE_GET_LYRIC_URL = "https://music.163.com/weapi/song/lyric?csrf_token=";

    private final WarpHttpClient warpHttpClient;
    private final LyricsItemCollectionFactory lyricsItemCollectionFactory;
    /**
     * One Gson instance serves both request bodies and both responses.
     */
    private Gson gson = new Gson();
    
    /**
     * Supplied by callers of downloadDataAsync; onSuccess may receive an empty string when the
     * song has no lyric text.
     */
    public interface AsyncCallback {
        void onSuccess(String lyric);
        void onError(Exception e);
    }

    public NetEaseLyricsProvider(final WarpHttpClient warpHttpClient, final LyricsItemCollectionFactory lyricsItemCollectionFactory) {
        this.warpHttpClient = warpHttpClient;
        this.lyricsItemCollectionFactory = lyricsItemCollectionFactory;
    }

    /**
     * Returns a map with params and encSecKey, the two form fields of each post. If serialisation
     * throws, the map comes back empty. If an encryption step fails, params is null, because the
     * outer aesEncrypt fails on the null inner result and returns null.
     */
    private Map<String, String> handleRequest(Object requestObj, String secretKey, String encSecKey) {
        Map<String, String> res = new HashMap<>();
        try {
            String json = gson.toJson(requestObj);
            Log.d(TAG, "Original params JSON: " + json);

            // weapi format: AES with the fixed nonce, then AES with the random key
            String params = NetEaseCryptoHelper.aesEncrypt(NetEaseCryptoHelper.aesEncrypt(json, NetEaseCryptoHelper.NONCE), secretKey);
            res.put("params", params);
            res.put("encSecKey", encSecKey);

            Log.d(TAG, "Encrypted params: " + params);
            Log.d(TAG, "Encrypted secKey: " + encSecKey);
        } catch (Exception e) {
            Log.e(TAG, "Failed to handle request", e);
        }
        return res;
    }

    /**
     * Valid means code 200 and a non-empty song list; anything else, including a null response or
     * an exception while reading it, gives false.
     */
    private boolean isSearchResponseValid(SongSearchResponse response) {
        try {
            Log.d(TAG, "Checking search response validity");
            if (response == null) {
                Log.d(TAG, "Response is null");
                return false;
            }
            Log.d(TAG, "Response code: " + response.getCode());
            Log.d(TAG, "Response result: " + (response.getResult() != null));
            Log.d(TAG, "Response songs: " + (response.getResult() != null && response.getResult().getSongs() != null ? response.getResult().getSongs().size() : "null"));
            return response.getCode() == 200 && response.getResult() != null && response.getResult().getSongs() != null && !response.getResult().getSongs().isEmpty();
        } catch (Exception e) {
            Log.e(TAG, "Error checking search response validity", e);
            return false;
        }
    }

    /**
     * Starts the chain: builds the search body, posts it, and on a valid reply hands over to
     * processValidSearchResponse with the same key pair and the duration, which is used only
     * there.
     */
    private void performSearch(final String songName, final String artist, final long duration, final AsyncCallback callback) {
        final SongSearchRequest searchQuery = new SongSearchRequest(songName, artist);
        
        try {
            // Sixteen characters give 16 UTF-8 bytes, the AES-128 key length that aesEncrypt
            // accepts.
            String secretKey = NetEaseCryptoHelper.createSecretKey(16);
            String encSecKey = NetEaseCryptoHelper.rsaEncrypt(secretKey);
            
            Map<String, String> requestData = handleRequest(searchQuery, secretKey, encSecKey);
            
            // The lambda adds the same four headers that prepareSearchRequest sets.
            warpHttpClient.post(
                    NETEASE_SEARCH_MUSIC_URL,
                    requestData,
                    (RequestOptions options) -> {
                        options.headers.put("Referer", "https://music.163.com");
                        options.headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
                        options.headers.put("Content-Type", "application/x-www-form-urlencoded");
                        options.headers.put("Cookie", "appver=8.2.20; os=pc;");
                    },
                    new Callback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.d(TAG, "Search request successful for song: " + songName + ", result length: " + result.length());
                            SongSearchResponse response = null;
                            try {
                                // A reply that is not valid JSON for SongSearchResponse throws
                                // here and is reported by the catch below, with the song and
                                // artist in the message.
                                response = (SongSearchResponse) gson.fromJson(result, SongSearchResponse.class);
                                if (isSearchResponseValid(response)) {
                                    processValidSearchResponse(response, songName, artist, duration, secretKey, encSecKey, callback);
                                } else {
                                    // A parsed reply that fails the check, such as one with an
                                    // empty song list, is reported as no match.
                                    callback.onError(new RuntimeException("No matching song found for: " + songName + " - " + artist));
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to parse search response for song: " + songName, e);
                                callback.onError(new RuntimeException("Failed to parse search response for: " + songName + " - " + artist + ". Error: " + e.getMessage(), e));
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // Network or HTTP failures are wrapped so the message names the song
                            // and artist, keeping the original as the cause.
                            Log.e(TAG, "Search request failed for song: " + songName, e);
                            callback.onError(new RuntimeException("Search failed for: " + songName + " - " + artist + ". Error: " + e.getMessage(), e));
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions raised while making the key, building the body or starting the
            // post.
            Log.e(TAG, "Failed to send search request for song: " + songName, e);
            callback.onError(new RuntimeException("Failed to send search request for: " + songName + " - " + artist + ". Error: " + e.getMessage(), e));
        }
    }

    /**
     * Second step: resolves one song id from the search reply, then posts the lyrics request,
     * reusing the search's secretKey and encSecKey for its body.
     */
    private void processValidSearchResponse(SongSearchResponse response, String songName, String artist, long duration, String secretKey, String encSecKey, AsyncCallback callback) {
        try {
            long songId = response.getFirstMatchSongId(songName, duration);
            // getFirstMatchSongId reports no match with -1, which ends the chain with an error
            // before any second post.
            if (songId == -1) {
                callback.onError(new RuntimeException("No matching song for: " + songName + " - " + artist));
                return;
            }
            
            GetLyricRequest lyricQuery = new GetLyricRequest(songId);
            Map<String, String> requestData = handleRequest(lyricQuery, secretKey, encSecKey);
            
            warpHttpClient.post(
                    NETEASE_GET_LYRIC_URL,
                    requestData,
                    (RequestOptions options) -> {
                        options.headers.put("Referer", "https://music.163.com");
                        options.headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
                        options.headers.put("Content-Type", "application/x-www-form-urlencoded");
                        options.headers.put("Cookie", "appver=8.2.20; os=pc;");
                    },
                    new Callback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.d(TAG, "Lyric request successful, result length: " + (result != null ? result.length() : 0));
                            // Logs at most the first 200 characters, so a short reply is logged
                            // whole.
                            Log.d(TAG, "Lyric result: " + (result != null ? result.substring(0, Math.min(200, result.length())) : "null"));
                            
                            // Checked before parsing, so an empty body gives a clear error instead
                            // of a parse failure.
                            if (result == null || result.isEmpty()) {
                                callback.onError(new RuntimeException("Empty lyric response from server"));
                                return;
                            }
                            
                            try {
                                String lyric = generateLyric(result, songName, artist);
                                callback.onSuccess(lyric);
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to generate lyric", e);
                                // Exceptions from generateLyric reach the caller unchanged, unlike
                                // search errors, which are wrapped.
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e(TAG, "Lyric request failed", e);
                            callback.onError(e);
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "Failed to process valid search response", e);
            callback.onError(e);
        }
    }

    /**
     * The outcome is delivered through callback rather than returned; duration reaches the song
     * matching in processValidSearchResponse unchanged.
     */
    public void downloadDataAsync(String songName, String artist, long duration, final AsyncCallback callback) {
        Log.d(TAG, "Starting download for: " + songName + " by " + artist);
        performSearch(songName, artist, duration, callback);
    }
    
    /**
     * Parses the lyrics reply. With code 200 it returns the lrc lyric text, or an empty string
     * when that text is missing or contains the fixed marker phrase checked below. Any other code
     * throws.
     */
    public String generateLyric(String lyricResponse, String songName, String artist) {
        try {
            Log.d(TAG, "Generating lyric from JSON string, length: " + lyricResponse.length());
            GetLyricResponse response = (GetLyricResponse) gson.fromJson(lyricResponse, GetLyricResponse.class);
            if (response.getCode() == 200) {
                if (response.getLrc() != null && response.getLrc().getLyric() != null) {
                    String lyric = response.getLrc().getLyric();
                    if (lyric.contains("纯音乐，请欣赏")) {
                        return "";
                    }
                    return lyric;
                } else {
                    return "";
                }
            } else {
                // This exception is caught by the block below and rethrown wrapped, so callers see
                // the parse-failure message with this one as the cause.
                throw new RuntimeException("No matching song for: " + songName + " - " + artist);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse lyric response", e);
            // Also covers a null or empty reply and malformed JSON, all ending in the same wrapped
            // RuntimeException.
            throw new RuntimeException("Failed to parse lyric response", e);
        }
    }

    /**
     * Sets the same Referer, User-Agent, Content-Type and Cookie headers that the inline lambdas
     * in both posts set.
     */
    public static void prepareSearchRequest(RequestOptions options) {
        options.headers.put("Referer", "https://music.163.com");
        options.headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        options.headers.put("Content-Type", "application/x-www-form-urlencoded");
        options.headers.put("Cookie", "appver=8.2.20; os=pc;");
    }

    /**
     * Applies exactly the search headers; there is no lyrics-specific header.
     */
    public static void prepareLyricsRequest(RequestOptions options) {
        prepareSearchRequest(options);
    }
}
