/*
 * Plays the audio files of one folder or storage location as a playlist, controlled by remote
 * keys, on-screen buttons, the seek bar and a long-press OK menu. onCreate wires the views and
 * listeners, then a worker thread scans the location, keeps only audio, sorts it with the saved
 * sort preferences and hands the list back to the UI thread, which starts the clicked item. Each
 * playItem call resets per-track state, prepares the engine and starts two asynchronous lookups, a
 * cue sheet and tag metadata, whose results are dropped if another track has become current
 * meanwhile. Engine callbacks switch the play/pause buttons and run a position timer that moves
 * the seek bar, switches cue sub-tracks and advances lyrics. When a track stops, the saved play
 * order picks the next one, and mReleased, set in onDestroy, makes late callbacks return early.
 */
package com.selvaro.localplayer;

import app.dlna.DlnaUtils;
import app.audio.Logger2;
import app.metadata.MediaInfo2;
import app.ui.BaseActivity;

import player.LocalTrackPlayer;
import player.TrackListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brirovio.dlnadmr.music.lrc.LrcDownLoadHelper;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;
import com.selvaro.localplayer.model.CueSheet;
import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;
import com.selvaro.localplayer.model.PlayOrder;
import com.selvaro.localplayer.model.SortBy;
import com.selvaro.localplayer.storage.CueLocator;
import com.selvaro.localplayer.storage.MediaFileScanner;
import com.selvaro.localplayer.storage.SafLocations;
import com.selvaro.localplayer.storage.StorageRouter;
import com.selvaro.localplayer.storage.UsbStorageReceiver;
import com.selvaro.localplayer.storage.UsbStorageWatcher;
import com.selvaro.localplayer.util.AudioMetadataReader;
import com.selvaro.localplayer.util.FileSorter;
import com.selvaro.localplayer.util.LocalPlayerText;
import com.selvaro.localplayer.util.MediaUriUtils;
import com.selvaro.localplayer.util.RemoteKeyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.wcy.lrcview.LrcView;

import net.basicgo.unicast.R;

/**
 * The activity is its own engine listener, lyric-download callback and menu listener, so all three
 * kinds of event arrive at the overrides further down.
 */
public class LocalAudioPlayerActivity extends BaseActivity implements TrackListener, LrcDownLoadHelper.ILRCDownLoadCallback, PlaybackMenuDialog.Listener {

	private static final Logger2 log = DlnaUtils.getRendererWithName("LocalAudioPlayerActivity");
	/**
	 * Period of the position refresh loop: refreshCurPos reposts itself with this delay, so the
	 * seek bar and lyrics update twice a second while playing.
	 */
	private static final long CUR_POS_INTERVAL_MS = 500;

	public static final String EXTRA_DIR_PATH = "extra_dir_path";
	public static final String EXTRA_START_PATH = "extra_start_path";

	/**
	 * Filled once, from the scan result in loadPlaylistItems; mCurrentIndex stays -1 until the
	 * first playItem, and handlers range-check it before use.
	 */
	private final List<FileItem> mPlaylist = new ArrayList<>();
	private int mCurrentIndex = -1;

	private ImageView mCoverView;
	private TextView mTitleView;
	private TextView mArtistView;
	private SeekBar mSeekBar;
	private TextView mCurTimeView;
	private TextView mTotalTimeView;
	private ImageButton mBtnPlay;
	private ImageButton mBtnPause;
	private ImageButton mBtnCue;
	private LrcView mLyricView;
	private View mLoadingView;

	private LocalTrackPlayer mEngine;
	private LrcDownLoadHelper mLrcDownLoadHelper;
	private OkLongPressHelper mOkLongPressHelper;
	private UsbStorageWatcher mUsbWatcher;

	/**
	 * Loaded from preferences in onCreate and replaced from the menu; only nextIndex reads it,
	 * when a track stops.
	 */
	private PlayOrder mOrder = PlayOrder.SEQUENCE;
	private final Random mRandom = new Random();
	/**
	 * True while a finger drags the thumb; during a drag the refresh loop leaves the progress
	 * alone and the seek waits until release.
	 */
	private boolean mSeekbarTouching;
	/**
	 * Duration from the engine after preparation, 0 until then, so lyrics requested before
	 * preparation finishes are downloaded with a duration of 0.
	 */
	private int mDurationMs;
	/**
	 * mCue is the sheet bound to the current file, mCueBound marks that it was bound, and
	 * mCueActiveTrack is the sub-track shown, -1 when none.
	 */
	private CueSheet mCue;
	private boolean mCueBound;
	private int mCueActiveTrack = -1;
	/**
	 * Title and artist of the latest lyric request; lrcDownLoadComplete compares against them so a
	 * download for an earlier track is ignored.
	 */
	private String mSong = "";
	private String mArtist = "";
	/**
	 * Set first thing in onDestroy; playItem and every engine callback return early once it is
	 * true.
	 */
	private boolean mReleased;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Posted by startCurPosTimer and reposted by refreshCurPos itself, forming the position loop.
	 */
	private final Runnable mCurPosRunnable = new Runnable() {
		@Override
		public void run() {
			refreshCurPos();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_local_audio_player);

		mCoverView = this.findViewById(R.id.lp_cover);
		mTitleView = this.findViewById(R.id.lp_title);
		mArtistView = this.findViewById(R.id.lp_artist);
		mSeekBar = this.findViewById(R.id.lp_seekbar);
		mSeekBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				onSeekFocusChanged(v, hasFocus);
			}
		});

		mCurTimeView = this.findViewById(R.id.lp_cur_time);
		mTotalTimeView = this.findViewById(R.id.lp_total_time);
		mBtnPlay = this.findViewById(R.id.lp_play);
		mBtnPause = this.findViewById(R.id.lp_pause);
		mBtnCue = this.findViewById(R.id.lp_cue);
		mLyricView = this.findViewById(R.id.lp_lrc);
		mLoadingView = this.findViewById(R.id.lp_loading);
		mOrder = loadPlayOrder();

		mBtnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPlayClicked(v);
			}
		});
		mBtnPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPauseClicked(v);
			}
		});
		mBtnCue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCueClicked(v);
			}
		});

		// Changes with fromUser set while no touch drag is active (for example D-pad steps on the
		// focused bar) seek at once; during a touch drag only the time label follows and
		// onStopTrackingTouch does the seek.
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					mCurTimeView.setText(DlnaUtils.formatPlaybackTime(progress));
					if (!mSeekbarTouching) {
						seek(progress);
					}
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				mSeekbarTouching = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mSeekbarTouching = false;
				seek(seekBar.getProgress());
			}
		});

		mLyricView.F = (view, time) -> onLyricSeek(view, time);

		// Long-pressing OK anywhere in the window opens the playback menu; dispatchKeyEvent gives
		// this helper the first look at each key.
		mOkLongPressHelper = new OkLongPressHelper(this.getWindow().getDecorView(), () -> showMenu());

		// The engine must exist before loadPlaylist, because playItem writes mEngine.track without
		// a null check.
		mEngine = new LocalTrackPlayer(this);
		mEngine.listener = this;

		mLrcDownLoadHelper = new LrcDownLoadHelper();
		mLrcDownLoadHelper.init();

		// Missing extras give a null directory, which loadPlaylist answers with a toast and
		// finish.
		String dirPath = this.getIntent().getStringExtra(EXTRA_DIR_PATH);
		String startPath = this.getIntent().getStringExtra(EXTRA_START_PATH);
		this.loadPlaylist(dirPath, startPath);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered in onStart and dropped in onStop, so storage removal is only acted on while
		// the screen is visible; unmount and eject are handled alike.
		mUsbWatcher = new UsbStorageWatcher(this, new UsbStorageReceiver.OnStorageStateChangedListener() {
			@Override
			public void onStorageMounted(String volumePath) {
			}

			@Override
			public void onStorageUnmounted(String volumePath) {
				handleStorageRemoved(volumePath);
			}

			@Override
			public void onStorageEjecting(String volumePath) {
				handleStorageRemoved(volumePath);
			}
		});
		mUsbWatcher.register();
	}

	@Override
	public void onStop() {
		if (mUsbWatcher != null) {
			mUsbWatcher.unregister();
			mUsbWatcher = null;
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// The flag is set before the engine is released so callbacks fired during release, or
		// still queued, return early; clearing the handler stops the position loop and pending
		// lyric loads.
		mReleased = true;
		mHandler.removeCallbacksAndMessages(null);
		if (mOkLongPressHelper != null) {
			mOkLongPressHelper.release();
		}
		if (mEngine != null) {
			// Release errors are swallowed so the rest of teardown and super.onDestroy still run.
			try {
				mEngine.release();
			} catch (Throwable ignored) {
			}
			mEngine = null;
		}
		if (mLrcDownLoadHelper != null) {
			try {
				mLrcDownLoadHelper.unInit();
			} catch (Throwable ignored) {
			}
			mLrcDownLoadHelper = null;
		}
		super.onDestroy();
	}

	// OK 键长按由辅助类优先处理
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (mOkLongPressHelper != null && mOkLongPressHelper.handleKeyEvent(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return super.onKeyDown(keyCode, event);
		}
		if (RemoteKeyUtils.isMenuKey(keyCode)) {
			showMenu();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
			prevNext(1);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
			prevNext(-1);
			return true;
		}
		// Left/right change track only when neither the seek bar nor a transport button has focus;
		// otherwise the framework gets the key, so focus can move or the bar can step.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (mSeekBar.hasFocus() || transportFocused()) {
				return super.onKeyDown(keyCode, event);
			}
			prevNext(1);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (mSeekBar.hasFocus() || transportFocused()) {
				return super.onKeyDown(keyCode, event);
			}
			prevNext(-1);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
			// Pauses only when the engine reports state 1 and its player is playing; every other
			// case calls play.
			if (mEngine != null && mEngine.state == 1 && mEngine.player.isPlaying()) {
				pause();
			} else {
				play();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * The cue button counts only while visible, since it is hidden whenever no cue sheet is bound.
	 */
	private boolean transportFocused() {
		return (mBtnPlay != null && mBtnPlay.hasFocus())
				|| (mBtnPause != null && mBtnPause.hasFocus())
				|| (mBtnCue != null && mBtnCue.getVisibility() == View.VISIBLE && mBtnCue.hasFocus());
	}

	// --- 数据加载 ---

	private void loadPlaylist(String parentPathOrUri, final String clickedPath) {
		// Accepts a media-store location, a storage-access location or an existing directory;
		// anything else, including null, closes the screen with a toast.
		if (parentPathOrUri == null
				|| (!StorageRouter.isMediaStoreLocation(parentPathOrUri)
				&& !SafLocations.isSafLocation(parentPathOrUri)
				&& !new File(parentPathOrUri).isDirectory())) {
			Toast.makeText(this, R.string.usb_media_not_available, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The scan runs off the main thread; onPlaylistScanned posts its result back with
		// runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				onPlaylistScanned(parentPathOrUri, clickedPath);
			}
		}).start();
	}

	private static boolean alwaysFalse() {
		return false;
	}

	private void onPlaylistScanned(String parentPathOrUri, String clickedPath) {
		List<FileItem> all = MediaFileScanner.listMediaFiles(this, parentPathOrUri, () -> alwaysFalse());
		List<FileItem> audio = new ArrayList<>();
		for (FileItem item : all) {
			if (item.getMediaType() == MediaType.AUDIO) {
				audio.add(item);
			}
		}
		// Sorting uses the same preference file as the play order, defaulting to name ascending,
		// so the playlist follows the saved sort settings.
		SharedPreferences sp = this.getSharedPreferences("usb_media_prefs", Context.MODE_PRIVATE);
		SortBy sortBy = SortBy.fromValue(sp.getInt("sort_by", SortBy.NAME.value));
		boolean asc = sp.getBoolean("sort_asc", true);
		FileSorter.sort(audio, sortBy, asc);
		// The clicked file's position in the sorted list; a negative result makes
		// loadPlaylistItems start at 0.
		final int startIndex = FileSorter.indexOfPath(audio, clickedPath);
		final List<FileItem> list = audio;
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadPlaylistItems(list, startIndex);
			}
		});
	}

	private void loadPlaylistItems(List<FileItem> list, int startIndex) {
		// The activity may have closed while the scan ran. An empty list reaches playItem(0),
		// which finds the index out of range and finishes.
		if (this.isFinishing() || this.isDestroyed()) {
			return;
		}
		mPlaylist.addAll(list);
		playItem(startIndex < 0 ? 0 : startIndex);
	}

	private PlayOrder loadPlayOrder() {
		SharedPreferences sp = this.getSharedPreferences("usb_media_prefs", Context.MODE_PRIVATE);
		return PlayOrder.fromValue(sp.getInt("play_order", PlayOrder.SEQUENCE.value));
	}

	// --- 播放控制 ---

	private void playItem(int index) {
		if (mReleased) {
			return;
		}
		// Covers both an empty playlist and a stale index: the screen closes instead of playing.
		if (index < 0 || index >= mPlaylist.size()) {
			finish();
			return;
		}
		mCurrentIndex = index;
		FileItem item = mPlaylist.get(index);
		log.info("play audio[" + index + "] " + item.getName());
		// The first title and artist come from the file name; tag metadata may replace them later
		// in onAudioMetadataReady.
		MediaInfo2 track = buildModelFromFile(item);

		// Duration and cue state are cleared before preparing so the refresh loop never applies
		// the previous file's cue sheet to the new one.
		mDurationMs = 0;
		resetCueState();
		updateInfoView(track.title, track.artist, track.album);
		resetLyrics();
		mEngine.track = track;
		mEngine.prepareLocalFile();

		loadCue(item.getPath(), item.getName());
		// The index is captured in the lambda so onAudioMetadataReady can recognise a result for a
		// track that is no longer current.
		AudioMetadataReader.readAsync(this, item.getPath(), item.getName(),
				(metadata, fileName) -> onAudioMetadataReady(index, track, metadata, fileName));
	}

	private void onAudioMetadataReady(int index, MediaInfo2 media, AudioMetadataReader.AudioMetadata meta, String fileName) {
		if (mReleased || mCurrentIndex != index) {
			return;
		}
		// With a cue sheet bound, the cue track's title and performer win; only the cover is taken
		// from the tags.
		if (mCueBound && mCue != null) {
			if (meta != null) {
				updateCover(meta);
			}
			return;
		}
		String title = media.title;
		String artist = media.artist;
		// Only successful metadata replaces the file-name guesses; null tag fields become empty
		// strings in the model, and lyrics are requested with the resulting title and artist.
		if (meta != null && meta.success) {
			title = meta.title;
			media.title = title != null ? title : "";
			artist = meta.artist;
			media.artist = artist != null ? artist : "";
			media.album = meta.album != null ? meta.album : "";
		}
		updateInfoView(title, artist, media.album);
		updateCover(meta);
		requestLyrics(title, artist);
	}

	private void onCueLoaded(String path, CueSheet cue) {
		if (mReleased || mCurrentIndex < 0 || mCurrentIndex >= mPlaylist.size()) {
			return;
		}
		// Cue lookups run on their own thread; comparing the path drops a sheet found for a file
		// that is no longer playing.
		if (!mPlaylist.get(mCurrentIndex).getPath().equals(path)) {
			return;
		}
		bindCue(cue);
	}

	private void loadCue(final String audioPath, final String fileName) {
		resetCueState();
		new Thread(new Runnable() {
			@Override
			public void run() {
				onCueLoadRequested(audioPath, fileName);
			}
		}).start();
	}

	private void onCueLoadRequested(final String audioPath, final String fileName) {
		final CueSheet cue = CueLocator.findFor(this, audioPath, fileName);
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onCueLoaded(audioPath, cue);
			}
		});
	}

	/**
	 * A null sheet just clears cue state; otherwise the info view jumps to the sub-track under the
	 * current engine position and lyrics reload for it.
	 */
	private void bindCue(CueSheet cue) {
		if (cue == null) {
			resetCueState();
			return;
		}
		mCue = cue;
		mCueBound = true;
		showCueButton();
		int pos = mEngine != null ? mEngine.getPosition() : 0;
		int track = cue.trackIndexAt(pos);
		updateInfoToCueTrack(track, true);
	}

	private void resetCueState() {
		mCue = null;
		mCueBound = false;
		mCueActiveTrack = -1;
		hideCueButton();
	}

	private void showCueButton() {
		if (mBtnCue != null) {
			mBtnCue.setVisibility(View.VISIBLE);
		}
	}

	private void hideCueButton() {
		if (mBtnCue != null) {
			mBtnCue.setVisibility(View.GONE);
		}
	}

	/**
	 * Example: artist "A" and album "B" show "A - B"; an empty artist with album "B" shows "B";
	 * both empty show an empty line.
	 */
	private void updateInfoView(String title, String artist, String album) {
		mTitleView.setText(title);
		if (TextUtils.isEmpty(artist)) {
			artist = "";
		}
		if (!TextUtils.isEmpty(album)) {
			if (!TextUtils.isEmpty(artist)) {
				artist = artist + " - " + album;
			} else {
				artist = album;
			}
		}
		mArtistView.setText(artist);
	}

	private void updateInfoToCueTrack(int trackIndex, boolean reloadLrc) {
		if (mCue == null || trackIndex < 0 || trackIndex >= mCue.tracks.size()) {
			return;
		}
		CueSheet.Track ct = mCue.tracks.get(trackIndex);
		mCueActiveTrack = trackIndex;
		// A sub-track without a title is shown through the lp_track_fmt string filled with its
		// number.
		String title = TextUtils.isEmpty(ct.title) ? getString(R.string.lp_track_fmt, ct.number) : ct.title;
		String artist = ct.performer;
		updateInfoView(title, artist, mCue.albumTitle);
		if (reloadLrc) {
			requestLyrics(title, artist);
		}
	}

	private void updateCover(AudioMetadataReader.AudioMetadata meta) {
		// Cover priority is the embedded bitmap, then a cover file (content URIs parsed as Uri,
		// other paths as File) loaded by Glide within 320x320, then the default drawable.
		if (meta != null && meta.embeddedArt != null) {
			mCoverView.setImageBitmap(meta.embeddedArt);
			return;
		}
		if (meta != null && meta.coverFilePath != null) {
			Object model = meta.coverFilePath.startsWith("content://")
					? Uri.parse(meta.coverFilePath)
					: new File(meta.coverFilePath);
			Glide.with(this)
					.load(model)
					.override(320, 320)
					.centerInside()
					.into(mCoverView);
			return;
		}
		mCoverView.setImageResource(R.drawable.mp_music_default);
	}

	private void showCueDialog() {
		if (mCue == null || mCue.tracks.isEmpty()) {
			return;
		}
		CueTrackDialog dlg = CueTrackDialog.newInstance(mCueActiveTrack);
		dlg.setCue(mCue);
		dlg.setListener(index -> playCueTrack(index));
		dlg.show(this.getSupportFragmentManager(), "cue_tracks");
	}

	/**
	 * Start of the active cue sub-track, or 0 without one; used to convert between whole-file
	 * position and per-track lyric time.
	 */
	private long cueTrackStartMs() {
		if (mCue == null || mCueActiveTrack < 0 || mCueActiveTrack >= mCue.tracks.size()) {
			return 0;
		}
		return mCue.tracks.get(mCueActiveTrack).startMs;
	}

	/**
	 * Closes the player only when the removed volume holds the current file: for content URIs a
	 * null volume counts as a match, and for paths the player stays only if the file still exists
	 * on another volume.
	 */
	private void handleStorageRemoved(String volumePath) {
		if (mCurrentIndex < 0 || mCurrentIndex >= mPlaylist.size()) {
			return;
		}
		FileItem item = mPlaylist.get(mCurrentIndex);
		if (MediaUriUtils.isContentUri(item.getPath())) {
			boolean same = volumePath == null
					|| StorageRouter.isSameVolumeOfContentUri(item.getPath(), volumePath);
			log.info("storage removed (content): path=" + item.getPath()
					+ " vol=" + volumePath + " sameVolume=" + same);
			if (!same) {
				return;
			}
		} else {
			boolean exists = new File(item.getPath()).exists();
			boolean same = StorageRouter.isSameVolume(item.getPath(), volumePath);
			if (exists && !same) {
				return;
			}
		}
		UsbStorageEntry.onRemoved(this);
		finish();
	}

	private MediaInfo2 buildModelFromFile(FileItem item) {
		MediaInfo2 model = new MediaInfo2();
		String uri = MediaUriUtils.toUri(item.getPath()).toString();
		model.url = uri != null ? uri : "";
		// Title and artist are parsed from the processed file name, with artistTitle[0] as artist
		// and artistTitle[1] as title; an empty title falls back to the processed name.
		String fileName = AudioMetadataReader.stripLeadingTrackNo(AudioMetadataReader.baseName(item.getName()));
		String[] artistTitle = AudioMetadataReader.extractArtistAndTitle(fileName);
		String title = artistTitle[1];
		if (TextUtils.isEmpty(title)) {
			title = fileName;
		}
		model.title = title != null ? title : "";
		String artist = artistTitle[0];
		model.artist = artist != null ? artist : "";
		model.album = "";
		// UPnP class string for an audio item, as carried by the engine's media model.
		model.objectClass = "object.item.audioItem";
		return model;
	}

	// --- 进度与歌词 ---

	private void refreshCurPos() {
		if (mReleased) {
			return;
		}
		// Runs on every tick until released; the loop ends only through stopCurPosTimer or the
		// handler being cleared.
		int pos = mEngine != null ? mEngine.getPosition() : 0;
		if (mCue != null) {
			int idx = mCue.trackIndexAt(pos);
			// A position crossing into another cue sub-track updates the title and reloads lyrics;
			// an index below 0 leaves the shown track as it is.
			if (idx >= 0 && idx != mCueActiveTrack) {
				updateInfoToCueTrack(idx, true);
			}
		}
		if (!mSeekbarTouching) {
			mSeekBar.setProgress(pos);
		}
		mCurTimeView.setText(DlnaUtils.formatPlaybackTime(pos));
		if (mLyricView.f()) {
			// Lyrics of a cue sub-track are timed from its start: position 185000 in a track
			// starting at 180000 gives 5000, and times before the start clamp to 0.
			long lrcPos = pos - cueTrackStartMs();
			mLyricView.updateTime((int) Math.max(0L, lrcPos));
		}
		mHandler.postDelayed(mCurPosRunnable, CUR_POS_INTERVAL_MS);
	}

	/**
	 * A lyric file already on disk is used directly; otherwise a download is started and its
	 * result arrives in lrcDownLoadComplete.
	 */
	private void requestLyrics(String song, String artist) {
		log.debug("requestLyrics: title=" + song + " artist=" + artist);
		mSong = song;
		mArtist = artist;
		String lrcPath = MusicUtils.getLyricFile(song, artist);
		if (lrcPath != null && new File(lrcPath).isFile()) {
			loadLyricFile(lrcPath);
			return;
		}
		if (mLrcDownLoadHelper != null) {
			mLrcDownLoadHelper.syncDownLoadLRC(song, artist, mDurationMs, this);
		}
	}

	private void loadLyricFile(final String lrcPath) {
		// Posting puts loadLrc on the main thread, whichever thread the completion callback came
		// from; onLyricFileLoaded rechecks mReleased and that the file exists.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onLyricFileLoaded(lrcPath);
			}
		});
	}

	private void onLyricFileLoaded(String lrcPath) {
		if (!mReleased) {
			File lrcFile = new File(lrcPath);
			if (lrcFile.isFile()) {
				mLyricView.loadLrc(lrcFile);
			}
		}
	}

	private void resetLyrics() {
		mLyricView.h();
	}

	/**
	 * The reverse of the lyric offset: a lyric time of 5000 in a cue track starting at 180000
	 * seeks the file to 185000.
	 */
	private boolean onLyricSeek(LrcView view, long time) {
		int offset = (int) cueTrackStartMs();
		seek((int) time + offset);
		return true;
	}

	@Override
	public void lrcDownLoadComplete(boolean isSuccess, String song, String artist) {
		// Results for any title and artist other than the latest request are ignored.
		if (isSuccess && song.equals(mSong) && artist.equals(mArtist)) {
			String lrcPath = MusicUtils.getLyricFile(song, artist);
			if (lrcPath != null) {
				loadLyricFile(lrcPath);
			}
		}
	}

	private void play() {
		if (mEngine != null) {
			mEngine.play();
		}
	}

	private void pause() {
		if (mEngine != null) {
			mEngine.pause();
		}
	}

	/**
	 * The bar and label are set at once so they don't wait up to one refresh period to show the
	 * new position.
	 */
	private void seek(int posMs) {
		if (mEngine != null) {
			mEngine.seekTo(posMs);
		}
		mSeekBar.setProgress(posMs);
		mCurTimeView.setText(DlnaUtils.formatPlaybackTime(posMs));
	}

	/**
	 * Wraps in list order whatever the play order: +1 from the last item goes to 0, -1 from the
	 * first goes to the last.
	 */
	private void prevNext(int step) {
		if (mPlaylist.isEmpty() || mCurrentIndex < 0) {
			return;
		}
		int next = mCurrentIndex + step;
		if (next < 0) {
			next = mPlaylist.size() - 1;
		}
		if (next >= mPlaylist.size()) {
			next = 0;
		}
		playItem(next);
	}

	/**
	 * With 5 items and index 4: REPEAT_ONE gives 4, REPEAT_ALL gives 0, SEQUENCE gives -1 (stop),
	 * SHUFFLE draws until it gets an index other than 4; one item in shuffle always gives 0.
	 */
	private int nextIndex() {
		if (mPlaylist.isEmpty()) {
			return -1;
		}
		switch (mOrder) {
			case REPEAT_ONE:
				return mCurrentIndex;
			case SHUFFLE:
				if (mPlaylist.size() <= 1) {
					return 0;
				}
				int idx;
				do {
					idx = mRandom.nextInt(mPlaylist.size());
				} while (idx == mCurrentIndex);
				return idx;
			case REPEAT_ALL:
				return (mCurrentIndex + 1) % mPlaylist.size();
			case SEQUENCE:
			default:
				if (mCurrentIndex + 1 < mPlaylist.size()) {
					return mCurrentIndex + 1;
				}
				return -1;
		}
	}

	/**
	 * Jumps within the current file to a sub-track's start, starts playback if not already
	 * playing, then updates the title and lyrics.
	 */
	private void playCueTrack(int index) {
		if (mEngine == null || mCue == null || index < 0 || index >= mCue.tracks.size()) {
			return;
		}
		CueSheet.Track t = mCue.tracks.get(index);
		mEngine.seekTo((int) t.startMs);
		mSeekBar.setProgress((int) t.startMs);
		mCurTimeView.setText(DlnaUtils.formatPlaybackTime(t.startMs));
		if (mEngine.state != 1 || !mEngine.player.isPlaying()) {
			mEngine.play();
		}
		updateInfoToCueTrack(index, true);
	}

	private void showMenu() {
		PlaybackMenuDialog dlg = PlaybackMenuDialog.newInstance(false, mOrder, 0, false);
		dlg.setListener(this);
		dlg.show(getSupportFragmentManager(), "audio_menu");
	}

	private void showPlaying(boolean playing) {
		mBtnPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
		mBtnPause.setVisibility(playing ? View.VISIBLE : View.GONE);
	}

	private void startCurPosTimer() {
		// Removing first keeps at most one pending refresh, so repeated play callbacks don't
		// multiply the loop.
		mHandler.removeCallbacks(mCurPosRunnable);
		mHandler.postDelayed(mCurPosRunnable, CUR_POS_INTERVAL_MS);
	}

	private void stopCurPosTimer() {
		mHandler.removeCallbacks(mCurPosRunnable);
	}

	private void showLoading(boolean show) {
		if (mLoadingView != null) {
			mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	private void onSeekFocusChanged(View v, boolean hasFocus) {
		// The thumb and progress take one tint while the bar has focus and another without it,
		// marking D-pad focus.
		int progress = hasFocus ? 0xFFFF9800 : 0xFFFFFFFF;
		mSeekBar.setProgressTintList(ColorStateList.valueOf(progress));
		mSeekBar.setThumbTintList(ColorStateList.valueOf(progress));
	}

	private void onPlayClicked(View v) {
		play();
	}

	private void onPauseClicked(View v) {
		pause();
	}

	private void onCueClicked(View v) {
		showCueDialog();
	}

	// --- TrackListener ---

	@Override
	public void onTrackPrepareComplete(MediaInfo2 p1) {
		if (mReleased) {
			return;
		}
		mDurationMs = mEngine.getDuration();
		// The max is kept at 1 or above so a zero duration never sets a zero maximum.
		mSeekBar.setMax(Math.max(mDurationMs, 1));
		mTotalTimeView.setText(DlnaUtils.formatPlaybackTime(mDurationMs));
	}

	@Override
	public void onTrackStop(MediaInfo2 p1) {
		if (mReleased) {
			return;
		}
		stopCurPosTimer();
		showLoading(false);
		showPlaying(false);
		// A stop is treated as the end of a track: the play order picks the next item, and -1
		// shows the finished toast and leaves the player idle.
		int next = nextIndex();
		if (next < 0) {
			Toast.makeText(this, R.string.usb_media_play_finished, Toast.LENGTH_SHORT).show();
			return;
		}
		playItem(next);
	}

	public void onTrackPlayComplete(MediaInfo2 p1) {
	}

	@Override
	public void onTrackPrepareSync(MediaInfo2 p1) {
		if (mReleased) {
			return;
		}
		stopCurPosTimer();
	}

	@Override
	public void onTrackPause(MediaInfo2 p1) {
		if (mReleased) {
			return;
		}
		stopCurPosTimer();
		showLoading(false);
		showPlaying(false);
	}

	@Override
	public void onTrackBuffering(MediaInfo2 p1) {
		if (mReleased) {
			return;
		}
		showLoading(true);
	}

	@Override
	public void onTrackBufferingEnd(MediaInfo2 p1) {
		if (mReleased) {
			return;
		}
		showLoading(false);
	}

	@Override
	public void onTrackStreamError(MediaInfo2 p1) {
		if (mReleased) {
			return;
		}
		Toast.makeText(this, R.string.toast_musicplay_fail, Toast.LENGTH_SHORT).show();
		stopCurPosTimer();
		showLoading(false);
		showPlaying(false);
		// After an error the next item in list order is tried, wrapping at the end, whatever the
		// play order; a single-item list stays stopped.
		if (mPlaylist.size() > 1) {
			playItem((mCurrentIndex + 1) % mPlaylist.size());
		}
	}

	@Override
	public void onTrackPlay(MediaInfo2 p1) {
		if (mReleased) {
			return;
		}
		showPlaying(true);
		// The position loop starts only here and is stopped by the pause, stop, prepare and error
		// callbacks.
		startCurPosTimer();
	}

	// --- PlaybackMenuDialog.Listener ---

	@Override
	public void onBgmToggle(boolean select) {
	}

	@Override
	public void onPlayOrderChanged(PlayOrder order) {
		// Saved so the next launch of the player starts with the same order.
		mOrder = order;
		SharedPreferences sp = this.getSharedPreferences("usb_media_prefs", Context.MODE_PRIVATE);
		sp.edit().putInt("play_order", order.value).apply();
		Toast.makeText(this, this.getString(R.string.lp_play_order_fmt, this.getString(LocalPlayerText.playOrderLabel(order))), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSlideDurationChanged(int value) {
	}

	/**
	 * Static forwarders give callers holding an instance access to these private handlers; each
	 * only delegates.
	 */
	static void onPlayClicked(LocalAudioPlayerActivity a, View v) { a.onPlayClicked(v); }
	static void onPauseClicked(LocalAudioPlayerActivity a, View v) { a.onPauseClicked(v); }
	static void onCueClicked(LocalAudioPlayerActivity a, View v) { a.onCueClicked(v); }
	static void onCueLoadRequested(LocalAudioPlayerActivity a, String audioPath, String fileName) { a.onCueLoadRequested(audioPath, fileName); }
	static void onPlaylistScanned(LocalAudioPlayerActivity a, String dir, String clickedPath) { a.onPlaylistScanned(dir, clickedPath); }
	static void openMenu(LocalAudioPlayerActivity a) { a.showMenu(); }
	static void playCueTrackAt(LocalAudioPlayerActivity a, int index) { a.playCueTrack(index); }
	static boolean onLyricSeek(LocalAudioPlayerActivity a, LrcView view, long time) { return a.onLyricSeek(view, time); }
	static void onAudioMetadataReady(LocalAudioPlayerActivity a, int index, MediaInfo2 media, AudioMetadataReader.AudioMetadata meta, String fileName) { a.onAudioMetadataReady(index, media, meta, fileName); }
	public static void onLyricFileLoaded(LocalAudioPlayerActivity a, String lrcPath) { a.onLyricFileLoaded(lrcPath); }
	public static boolean isScanCancelled() { return alwaysFalse(); }
}
