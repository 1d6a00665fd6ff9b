/*
 * Looks up a song's lyrics on QQ Music through two asynchronous HTTP calls: a search that yields a
 * song mid, then a lyric request for that mid, whose JSONP body generateLyric unwraps, unescapes
 * and passes to the factory. Searching runs as a chain of numbered strategies. Any empty,
 * unparseable, invalid or failed search goes through tryNextStrategy, which starts the next
 * strategy or ends with onError. Once a search is valid, lyric failures go straight to onError
 * with no further searching. The Gson instance, the HTTP client and the factory are fixed at
 * construction and shared by every request.
 */
package com.brirovio.dlnadmr.music.lrc.provider.qqmusic;

import android.util.Log;

import com.brirovio.dlnadmr.music.lrc.provider.LyricsItemCollectionFactory;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.GetLyricRequest;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.LyricsItemCollection;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.RequestOptions;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.SongSearchRequest;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.SongSearchResponse;

import com.google.gson.Gson;

import http.Callback;
import http.WarpHttpClient;

public class QQLyricsProvider {
    private static final String TAG = "QQLyricsProvider";
    
    // QQ音乐搜索API URL
    private static final String QQ_SEARCH_MUSIC_URL = "https://c.y.qq.com/splcloud/fcgi-bin/smartbox_new.fcg";
    
    // QQ音乐获取歌词URL
    private static final String QQ_GET_LYRIC_URL = "https://c.y.qq.com/lyric/fcgi-bin/fcg_query_lyric_new.fcg";
    
    /**
     * May be null; downloadDataAsync then reports an IllegalStateException instead of sending
     * anything.
     */
    private final WarpHttpClient warpHttpClient;
    private final LyricsItemCollectionFactory lyricsItemCollectionFactory;
    
    /**
     * Parses only the search response; the lyric response is read with org.json in generateLyric.
     */
    private Gson gson;
    
    /**
     * onSuccess receives only the original lyric text, never the translation, and the success path
     * treats that text as possibly null.
     */
    public interface AsyncCallback {
        void onSuccess(String data);
        void onError(Exception exception);
    }
    
    public QQLyricsProvider(WarpHttpClient warpHttpClient, LyricsItemCollectionFactory lyricsItemCollectionFactory) {
        this.gson = new Gson();
        this.warpHttpClient = warpHttpClient;
        this.lyricsItemCollectionFactory = lyricsItemCollectionFactory;
    }
    
    /**
     * Public entry point: input errors are reported through the callback before returning, while a
     * search outcome arrives later through the HTTP client's callbacks. The artist may be null,
     * empty or the text "null".
     */
    public void downloadDataAsync(String song, String artist, AsyncCallback callback) {
        Log.d(TAG, "Starting download for: " + song + " by " + artist);
        
        // 检查warpHttpClient是否为null
        if (warpHttpClient == null) {
            Log.e(TAG, "WarpHttpClient is null");
            callback.onError(new IllegalStateException("WarpHttpClient is null"));
            return;
        }
        
        // Only the song name is required; the artist is checked later, when the first strategy is
        // chosen.
        if (song == null || song.isEmpty()) {
            Log.e(TAG, "Invalid song name: " + song);
            callback.onError(new IllegalArgumentException("Invalid song name"));
            return;
        }
        
        // 开始搜索
        performSearch(song, artist, callback);
    }
    
    /**
     * Picks the first strategy: 1 (song plus artist) only for a usable artist, otherwise 2 (song
     * alone); for example, artist "null" starts at 2.
     */
    private void performSearch(String song, String artist, AsyncCallback callback) {
        Log.d(TAG, "Performing search for song: " + song + ", artist: " + artist);
        
        // 策略1: 歌名 歌手
        if (artist != null && !artist.isEmpty() && !artist.equals("null")) {
            Log.d(TAG, "Trying strategy 1: full search");
            performSearchWithStrategy(song, artist, 1, callback);
        } else {
            // 策略2: 只用歌名
            Log.d(TAG, "Trying strategy 2: song name only");
            performSearchWithStrategy(song, null, 2, callback);
        }
    }
    
    /**
     * Runs one search attempt. Strategy 2 leaves the artist out of the request even though
     * artistName is still passed along, so later strategies can use it again.
     */
    private void performSearchWithStrategy(String songName, String artistName, int strategy, AsyncCallback callback) {
        SongSearchRequest searchRequest = new SongSearchRequest(songName, strategy == 2 ? null : artistName);
        Log.d(TAG, "Created search request with key: " + searchRequest.getKey() + ", strategy: " + strategy);
        
        // 搜索歌曲
        try {
            warpHttpClient.get(
                    QQ_SEARCH_MUSIC_URL,
                    searchRequest,
                    QQLyricsProvider::setSearchRequestHeaders,
                    new Callback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.d(TAG, "Search request successful, result length: " + result.length());
                            // 记录搜索响应的前500个字符
                            Log.d(TAG, "Search response preview: " + (result.length() > 500 ? result.substring(0, 500) : result));
                            
                            // 检查结果是否为空
                            if (result.isEmpty()) {
                                Log.e(TAG, "Search result is empty");
                                // 根据当前策略继续下一个策略
                                tryNextStrategy(songName, artistName, strategy, callback);
                                return;
                            }
                            
                            try {
                                // Gson returns null for a whitespace-only body; the next log line
                                // then throws, and the catch below turns that into the next
                                // strategy as well.
                                SongSearchResponse response = gson.fromJson(result, SongSearchResponse.class);
                                Log.d(TAG, "Parsed response - code: " + response.getCode() + 
                                    ", data: " + (response.getData() != null) + 
                                    ", song list count: " + (response.getData() != null && response.getData().getSong() != null && response.getData().getSong().getItemlist() != null ? response.getData().getSong().getItemlist().size() : "null"));
                                
                                // 检查响应是否有效（code为0且有歌曲列表）
                                if (isResponseValid(response)) {
                                    Log.d(TAG, "Search response is valid, processing...");
                                    processValidSearchResponse(response, songName, artistName, callback);
                                } else {
                                    // 响应无效，根据当前策略继续下一个策略
                                    tryNextStrategy(songName, artistName, strategy, callback);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to parse search response", e);
                                // 解析失败也尝试下一个策略
                                tryNextStrategy(songName, artistName, strategy, callback);
                            }
                        }

                        @Override
                        public void onError(Exception error) {
                            Log.e(TAG, "Search request failed", error);
                            // 请求失败也尝试下一个策略
                            tryNextStrategy(songName, artistName, strategy, callback);
                        }
                    }
            );
            Log.d(TAG, "Search request sent to: " + QQ_SEARCH_MUSIC_URL);
        } catch (Exception e) {
            Log.e(TAG, "Failed to send search request", e);
            // 发送请求异常也尝试下一个策略
            tryNextStrategy(songName, artistName, strategy, callback);
        }
    }

    /**
     * Checks the same chain that processValidSearchResponse reads, down to a non-empty mid on the
     * first item, so that method can index item 0 directly; any exception while checking counts as
     * invalid.
     */
    private boolean isResponseValid(SongSearchResponse response) {
        try {
            Log.d(TAG, "Validating search response...");
            
            if (response == null) {
                Log.d(TAG, "Response is null");
                return false;
            }
            
            // 检查响应码
            Log.d(TAG, "Response code: " + response.getCode());
            // 响应码为0，有歌曲列表，且第一个歌曲ID不为空
            boolean valid = response.getCode() == 0
                    && response.getData() != null
                    && response.getData().getSong() != null
                    && response.getData().getSong().getItemlist() != null
                    && !response.getData().getSong().getItemlist().isEmpty()
                    && response.getData().getSong().getItemlist().get(0) != null
                    && response.getData().getSong().getItemlist().get(0).getMid() != null
                    && !response.getData().getSong().getItemlist().get(0).getMid().isEmpty();
            
            Log.d(TAG, "Search response validation result: " + valid);
            return valid;
        } catch (Exception e) {
            Log.e(TAG, "Error checking search response validity", e);
            return false;
        }
    }

    /**
     * Uses only the first search hit, with no title or duration matching, and fetches its lyrics;
     * every failure from here on, including a synchronous throw, reaches callback.onError.
     */
    private void processValidSearchResponse(SongSearchResponse response, String songName, String artistName, AsyncCallback callback) {
        try {
            // 获取第一个歌曲的ID
            SongSearchResponse.QQMusicInnerSongItem firstSong = response.getData().getSong().getItemlist().get(0);
            String songId = firstSong.getMid();
            Log.d(TAG, "Found song ID: " + songId);
            
            if (songId != null && !songId.isEmpty()) {
                // 获取歌词
                GetLyricRequest lyricRequest = new GetLyricRequest(songId);
                warpHttpClient.get(QQ_GET_LYRIC_URL, lyricRequest, QQLyricsProvider::setLyricRequestHeaders, new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "Lyric request successful, result length: " + result.length());
                        // 记录歌词响应的前200个字符
                        Log.d(TAG, "Lyric response preview: " + result.substring(0, Math.min(200, result.length())));
                        try {
                            // generateLyric throws on an empty body, on code -1901 or on a parse
                            // failure; each of these is reported through onError.
                            LyricsItemCollection collection = generateLyric(result, songName, artistName);
                            String lyricText = collection.getOriginalLyric();
                            Log.d(TAG, "Successfully generated lyrics, text length: " + (lyricText != null ? lyricText.length() : 0));
                            callback.onSuccess(lyricText);
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to generate lyric", e);
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        Log.e(TAG, "Lyric request failed", error);
                        callback.onError(error);
                    }
                });
                Log.d(TAG, "Lyric request sent to: " + QQ_GET_LYRIC_URL);
            } else {
                Log.e(TAG, "Invalid song ID");
                callback.onError(new RuntimeException("Invalid song ID"));
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to process valid search response", e);
            callback.onError(e);
        }
    }

    /**
     * Decides the next search after a failed strategy, or ends the chain. With "Hello (Live)" and
     * "Adele" the chain runs 1, then 2, then 3 on "Hello" with the artist, then 4 on "Hello"
     * alone, then onError; with "Hello" and "Adele" it ends after 2 because cleaning changes
     * nothing.
     */
    private void tryNextStrategy(String songName, String artistName, int currentStrategy, AsyncCallback callback) {
        switch (currentStrategy) {
            case 1:
                // 策略1失败，尝试策略2（只用歌名）
                if (artistName != null && !artistName.isEmpty() && !artistName.equals("null")) {
                    Log.d(TAG, "Strategy 1 failed, trying strategy 2: song name only - " + songName);
                    performSearchWithStrategy(songName, artistName, 2, callback);
                } else {
                    // 如果没有歌手，尝试策略3（清理的歌名）
                    String cleanedSongName = cleanSongName(songName);
                    if (!cleanedSongName.equals(songName)) {
                        Log.d(TAG, "Strategy 2 failed, trying strategy 3: cleaned song name - " + cleanedSongName);
                        performSearchWithStrategy(cleanedSongName, artistName, 3, callback);
                    } else {
                        Log.e(TAG, "All search strategies failed for: " + songName + " - " + artistName);
                        callback.onError(new RuntimeException("No matching song for: " + songName + " - " + artistName));
                    }
                }
                break;
            case 2:
                // 策略2失败，尝试策略3（清理的歌名）
                String cleanedSongName1 = cleanSongName(songName);
                // Strategy 3 runs only when cleaning changes the name; artistName here is the
                // original one, so a usable artist is passed to the request again.
                if (!cleanedSongName1.equals(songName)) {
                    Log.d(TAG, "Strategy 2 failed, trying strategy 3: cleaned song name - " + cleanedSongName1);
                    performSearchWithStrategy(cleanedSongName1, artistName, 3, callback);
                } else {
                    Log.e(TAG, "All search strategies failed for: " + songName + " - " + artistName);
                    callback.onError(new RuntimeException("No matching song for: " + songName + " - " + artistName));
                }
                break;
            case 3:
                // 策略3失败，尝试策略4（清理的歌名不带歌手）
                String cleanedSongName2 = cleanSongName(songName);
                // songName here is already the cleaned name from strategy 3, so cleaning again
                // usually changes nothing, and strategy 4 mostly depends on a usable artist, which
                // it then drops. For example, coming from song-only strategy 2, "Hello (Live)"
                // reaches 3 as "Hello" with no artist, and the chain ends.
                if ((artistName != null && !artistName.isEmpty() && !artistName.equals("null")) || !cleanedSongName2.equals(songName)) {
                    Log.d(TAG, "Strategy 3 failed, trying strategy 4: cleaned song name only - " + cleanedSongName2);
                    performSearchWithStrategy(cleanedSongName2, null, 4, callback);
                } else {
                    Log.e(TAG, "All search strategies failed for: " + songName + " - " + artistName);
                    callback.onError(new RuntimeException("No matching song for: " + songName + " - " + artistName));
                }
                break;
            // Strategy 4, or any number not handled above, ends the chain with onError.
            default:
                Log.e(TAG, "All search strategies failed for: " + songName + " - " + artistName);
                callback.onError(new RuntimeException("No matching song for: " + songName + " - " + artistName));
                break;
        }
    }

    /**
     * Strips trailing Live, Official Video and Live Version markers in parentheses or brackets,
     * case-sensitively, with one pass per pattern in the order listed. "Hello (Live) [Official
     * Video]" becomes "Hello (Live)": the bracket pattern removes the end marker, but the (Live)
     * pattern has already run. A null name gives null.
     */
    private String cleanSongName(String songName) {
        if (songName == null) {
            return null;
        }
        
        // 移除末尾的 Live / Official Video / Live Version 标记
        return songName.replaceAll("\\s*\\(Live\\)\\s*$", "")
                      .replaceAll("\\s*\\[Live\\]\\s*$", "")
                      .replaceAll("\\s*\\(Official\\s+Video\\)\\s*$", "")
                      .replaceAll("\\s*\\[Official\\s+Video\\]\\s*$", "")
                      .replaceAll("\\s*\\(Live\\s+Version\\)\\s*$", "")
                      .replaceAll("\\s*\\[Live\\s+Version\\]\\s*$", "")
                      .trim();
    }
    
    /**
     * Turns a lyric response into a LyricsItemCollection. It throws RuntimeException for an empty
     * body, code -1901 or any parse failure, and returns an empty collection built from two nulls
     * for instrumental tracks. rawResponse must be non-null.
     */
    public LyricsItemCollection generateLyric(String rawResponse, String songName, String artistName) {
        Log.d(TAG, "Generating lyric from JSON string, length: " + rawResponse.length());
        
        // 记录原始歌词JSON的前200个字符
        if (rawResponse.length() > 200) {
            Log.d(TAG, "Original lyric JSON preview: " + rawResponse.substring(0, 200));
        } else {
            Log.d(TAG, "Original lyric JSON: " + rawResponse);
        }
        
        if (rawResponse.isEmpty()) {
            Log.e(TAG, "Lyric JSON string is empty");
            throw new RuntimeException("Empty lyric JSON string for: " + songName + " - " + artistName);
        }
        
        // 移除JSONP包装
        String jsonStr = rawResponse.replace("MusicJsonCallback(", "").trim();
        if (jsonStr.endsWith(")")) {
            jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
        }
        
        // 检查是否是code为-1901的情况
        if (jsonStr.contains("\"code\":-1901")) {
            Log.w(TAG, "Received code -1901 error for song: " + songName + " - " + artistName);
            throw new RuntimeException("No matching song for: " + songName + " - " + artistName);
        }
        
        // 检查是否是纯音乐
        if (jsonStr.contains("此歌曲为没有填词的纯音乐，请您欣赏")) {
            Log.d(TAG, "Pure music detected for song: " + songName + " - " + artistName);
            // 返回空的歌词数据，不抛异常
            return lyricsItemCollectionFactory.build(null, null);
        }
        
        try {
            // 解析JSON
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);
            
            // 获取原始歌词
            String sourceLyric = jsonObject.getString("lyric");
            Log.d(TAG, "Raw lyric content before processing: " + sourceLyric);
            Log.d(TAG, "Raw lyric contains \\n: " + sourceLyric.contains("\n"));
            Log.d(TAG, "Raw lyric contains \\r: " + sourceLyric.contains("\r"));
            
            // QQ音乐的歌词可能已经被转义，需要反转义
            sourceLyric = sourceLyric.replace("\\n", "\n") // 转换换行符
                                    .replace("\\\"", "\"") // 转换双引号
                                    .replace("\\'", "'")   // 转换单引号
                                    .replace("\r\n", "\n") // Windows换行符转换为Unix换行符
                                    .replace("\r", "\n");   // Mac换行符转换为Unix换行符
            Log.d(TAG, "Processed lyric length: " + sourceLyric.length());
            Log.d(TAG, "Processed lyric contains \\n: " + sourceLyric.contains("\n"));
            
            // 获取翻译歌词
            String translatedLyric = "";
            if (jsonObject.has("trans")) {
                // Unescaped with the same steps, in the same order, as the source lyric.
                translatedLyric = jsonObject.getString("trans");
                // QQ音乐的歌词可能已经被转义，需要反转义
                translatedLyric = translatedLyric.replace("\\n", "\n") // 转换换行符
                                                .replace("\\\"", "\"") // 转换双引号
                                                .replace("\\'", "'")   // 转换单引号
                                                .replace("\r\n", "\n") // Windows换行符转换为Unix换行符
                                                .replace("\r", "\n");   // Mac换行符转换为Unix换行符
            }
            
            Log.d(TAG, "Parsed lyric text, source length: " + sourceLyric.length() + ", translation length: " + translatedLyric.length());
            LyricsItemCollection collection = lyricsItemCollectionFactory.build(sourceLyric, translatedLyric);
            return collection;
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse lyric response", e);
            // 包装后重新抛出异常
            throw new RuntimeException("Failed to parse lyric response", e);
        }
    }
    
    // 设置搜索请求的请求头
    private static void setSearchRequestHeaders(RequestOptions options) {
        Log.d(TAG, "Setting request headers");
        options.headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        options.headers.put("Referer", "https://y.qq.com/");
    }
    
    // 设置歌词请求的请求头
    private static void setLyricRequestHeaders(RequestOptions options) {
        Log.d(TAG, "Setting lyric request headers");
        options.headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        options.headers.put("Referer", "https://y.qq.com/");
    }

    /**
     * Public wrappers that let other code apply the same search or lyric headers as this provider.
     */
    public static void prepareSearchRequest(RequestOptions options) {
        setSearchRequestHeaders(options);
    }

    public static void prepareLyricsRequest(RequestOptions options) {
        setLyricRequestHeaders(options);
    }
}
