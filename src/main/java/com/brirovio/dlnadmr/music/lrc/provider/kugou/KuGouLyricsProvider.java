/*
 * Fetches lyric text for a song name and artist through three HTTP GET requests, each started from
 * the success callback of the one before. The song search gives a file hash from its first result.
 * That hash is sent to a second endpoint, which returns a candidate id and access key. Those two
 * values fetch a JSON document whose base64 content member is decoded into the lyric text.
 * Transport errors, parse exceptions and empty results are all reported through the caller's
 * onError. A search miss with a usable artist is repeated once using the song name only.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kugou;

import android.util.Base64;
import android.util.Log;

import com.brirovio.dlnadmr.music.lrc.provider.LyricsItemCollectionFactory;
import com.brirovio.dlnadmr.music.lrc.provider.kugou.model.GetLyricAccessKeyRequest;
import com.brirovio.dlnadmr.music.lrc.provider.kugou.model.GetLyricAccessKeyResponse;
import com.brirovio.dlnadmr.music.lrc.provider.kugou.model.GetLyricRequest;
import com.brirovio.dlnadmr.music.lrc.provider.kugou.model.SongSearchRequest;
import com.brirovio.dlnadmr.music.lrc.provider.kugou.model.SongSearchResponse;

import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import http.Callback;
import http.WarpHttpClient;

public class KuGouLyricsProvider {

    private static final String TAG = "KuGouLyricsProvider";
    /**
     * Depth handed to SongSearchRequest by the overload that takes no depth argument.
     */
    private static final int DEFAULT_DEPTH = 30;

    private static final String KUGOU_SEARCH_MUSIC_URL = "https://songsearch.kugou.com/song_search_v2";
    private static final String KUGOU_GET_LYRIC_ACCESS_KEY_URL = "https://lyrics.kugou.com/search";
    private static final String KUGOU_GET_LYRIC_URL = "https://lyrics.kugou.com/download";

    private final WarpHttpClient warpHttpClient;
    /**
     * One Gson instance parses the bodies of both the search response and the access key response.
     */
    private Gson gson = new Gson();
    private final LyricsItemCollectionFactory lyricsItemCollectionFactory;

    public KuGouLyricsProvider(WarpHttpClient warpHttpClient, LyricsItemCollectionFactory lyricsItemCollectionFactory) {
        this.warpHttpClient = warpHttpClient;
        this.lyricsItemCollectionFactory = lyricsItemCollectionFactory;
    }

    /**
     * onSuccess receives the decoded lyric text. onError receives the exception that ended the
     * request chain, including a RuntimeException when no song or candidate matched.
     */
    public interface AsyncCallback {
        void onSuccess(String result);
        void onError(Exception error);
    }

    /**
     * Download lyric content (async version)
     */
    public void downloadDataAsync(String songName, String artist, AsyncCallback callback) {
        downloadDataAsync(songName, artist, DEFAULT_DEPTH, callback);
    }

    /**
     * Download lyric content (async version with depth)
     */
    public void downloadDataAsync(String songName, String artist, int depth, AsyncCallback callback) {
        Log.d(TAG, "Starting download for: " + songName + " by " + artist);

        // No value is returned here; the outcome reaches the caller only through callback once the
        // request chain succeeds or fails.
        performSearch(songName, artist, depth, callback);
    }

    /**
     * Perform search request
     */
    private void performSearch(String songName, String artist, int depth, AsyncCallback callback) {
        // A null options argument sends the search without the User-Agent and Referer headers that
        // the two later requests add.
        warpHttpClient.get(
                KUGOU_SEARCH_MUSIC_URL,
                new SongSearchRequest(songName, artist, depth),
                null,
                new Callback<String>() {
                    @Override
                    public void onSuccess(String body) {
                        Log.d(TAG, "Search request successful, result: " + body);
                        try {
                            // A body that does not parse into SongSearchResponse throws here, and
                            // the catch below passes the exception to callback.onError.
                            SongSearchResponse searchObject = gson.fromJson(body, SongSearchResponse.class);
                            if (isSearchResponseValid(searchObject)) {
                                processValidSearchResponse(searchObject, songName, artist, callback);
                            } else {
                                // If no match found and an artist was given, try again with the song name only
                                if (artist != null && !artist.isEmpty() && !artist.equals("null")) {
                                    Log.d(TAG, "No results found, trying with song name only: " + songName);
                                    performSearch(songName, null, depth, callback);
                                } else {
                                    callback.onError(new RuntimeException("No matching song for: " + songName + " - " + artist));
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to parse search response", e);
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "Search request failed", e);
                        callback.onError(e);
                    }
                }
        );
    }

    /**
     * Check if search response is valid
     */
    private boolean isSearchResponseValid(SongSearchResponse response) {
        // A response is accepted only when error_code is 0, status is 1 and the first list entry
        // has a non-empty file hash. The && chain short-circuits, so each getter runs only after
        // its parent was found non-null. Any exception from the getters counts as invalid, which
        // leads to the retry or error path.
        try {
            return response != null &&
                    response.getError_code() == 0 &&
                    response.getStatus() == 1 &&
                    response.getData() != null &&
                    response.getData().getLists() != null &&
                    !response.getData().getLists().isEmpty() &&
                    response.getData().getLists().get(0) != null &&
                    response.getData().getLists().get(0).getFileHash() != null &&
                    !response.getData().getLists().get(0).getFileHash().isEmpty();
        } catch (Exception e) {
            Log.e(TAG, "Error checking search response validity", e);
            return false;
        }
    }

    /**
     * Process valid search response
     */
    private void processValidSearchResponse(SongSearchResponse searchResponse, String songName, String artist, AsyncCallback callback) {
        try {
            // Only the first search result is used. This call assumes isSearchResponseValid
            // already passed; otherwise the getters throw and the outer catch reports the error.
            String fileHash = searchResponse.getData().getLists().get(0).getFileHash();
            Log.d(TAG, "Found file hash: " + fileHash);

            // Use fileHash to get lyric access key
            warpHttpClient.get(
                    KUGOU_GET_LYRIC_ACCESS_KEY_URL,
                    new GetLyricAccessKeyRequest(fileHash),
                    options -> {
                        options.headers.put("User-Agent",
                                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
                        options.headers.put("Referer", "https://www.kugou.com/");
                    },
                    new Callback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.d(TAG, "Access key request successful, result length: " + result.length());
                            try {
                                GetLyricAccessKeyResponse accessKeyResponse = gson.fromJson(result, GetLyricAccessKeyResponse.class);
                                // Only the first candidate is used. A missing or empty candidate
                                // list is reported as no matching song, and the artist in that
                                // message is null when this came from the song-name-only retry.
                                if (accessKeyResponse.getCandidates() != null && !accessKeyResponse.getCandidates().isEmpty()) {
                                    String id = accessKeyResponse.getCandidates().get(0).getId();
                                    String accessKey = accessKeyResponse.getCandidates().get(0).getAccesskey();
                                    Log.d(TAG, "Got id: " + id + ", accessKey: " + accessKey);

                                    warpHttpClient.get(
                                            KUGOU_GET_LYRIC_URL,
                                            new GetLyricRequest(id, accessKey),
                                            options -> {
                                                options.headers.put("User-Agent",
                                                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
                                                options.headers.put("Referer", "https://www.kugou.com/");
                                            },
                                            new Callback<String>() {
                                                @Override
                                                public void onSuccess(String lyricResult) {
                                                    Log.d(TAG, "Lyric request successful, result length: " + lyricResult.length());
                                                    String lrcContent;
                                                    try {
                                                        // A failure in generateLyric produces one onError
                                                        // call, and the return skips onSuccess.
                                                        // callback.onSuccess sits outside the try, so an
                                                        // exception thrown by the caller's own handler is
                                                        // not reported back to it as a lyric error.
                                                        lrcContent = generateLyric(lyricResult, songName, artist);
                                                    } catch (Exception e) {
                                                        Log.e(TAG, "Failed to generate lyric", e);
                                                        callback.onError(e);
                                                        return;
                                                    }
                                                    callback.onSuccess(lrcContent);
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    Log.e(TAG, "Lyric request failed", e);
                                                    callback.onError(e);
                                                }
                                            }
                                    );
                                } else {
                                    callback.onError(new RuntimeException("No matching song for: " + songName + " - " + artist));
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to parse access key response", e);
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e(TAG, "Access key request failed", e);
                            callback.onError(e);
                        }
                    }
            );
        } catch (Exception e) {
            // Catches exceptions thrown while reading the hash or starting the access key request;
            // errors raised inside the callbacks are handled by their own catches.
            Log.e(TAG, "Failed to process valid search response", e);
            callback.onError(e);
        }
    }

    /**
     * Generate lyric content from JSON string
     */
    public String generateLyric(String src, String songName, String artist) {
        try {
            Log.d(TAG, "Generating lyric from JSON string, length: " + src.length());

            // Success here means a status member equal to 200, unlike the status 1 the search
            // response needs. A non-object root such as a JSON array is rejected first.
            final JsonElement root = JsonParser.parseString(src);
            if (!(root instanceof JsonObject)) {
                throw new IllegalStateException("Not a JSON Object: " + root);
            }
            final JsonObject members = (JsonObject) root;
            // Gson's JsonObject.get returns null for an absent member, so a missing status or
            // content makes the following call throw. The catch below turns that into the same
            // wrapped RuntimeException.
            int status = members.get("status").getAsInt();
            if (status != 200) {
                throw new RuntimeException("No matching song for: " + songName + " - " + artist);
            }
            // Get base64 encoded lyric content
            String content = members.get("content").getAsString();
            // Decode base64
            byte[] decoded = Base64.decode(content, Base64.DEFAULT);
            // The decoded bytes are read as UTF-8; for example, 8 base64 characters decode to 6
            // bytes before conversion.
            String lyricText = new String(decoded, StandardCharsets.UTF_8);

            Log.d(TAG, "Decoded lyric text, length: " + lyricText.length());
            return lyricText;
        } catch (Exception e) {
            // Every failure, including the status check above, is logged and rethrown as a
            // RuntimeException that carries the original exception as its cause.
            Log.e(TAG, "Failed to parse lyric response", e);
            throw new RuntimeException("Failed to parse lyric response", e);
        }
    }

}
