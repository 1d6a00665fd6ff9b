/*
 * Routes many small callbacks through one class: the int kind chosen at construction decides which
 * branch each implemented interface method takes. Each method switches on its own set of kinds,
 * and any kind outside that set falls to that method's default branch, so an instance built for
 * one kind but used through another interface runs that default. The callbacks turn subtitle cues
 * into Bundles, supply container extractor arrays, prepare lyrics request options, look up
 * optional decoder extensions by reflection, notify player listeners and report scan cancellation.
 * createSource ignores kind altogether.
 */
package app.media.extractor;

import app.media.ServiceBinder;
import app.media.ResultCallback;

import analytics.AnalyticsEventListener;
import analytics.PlaybackAnalyticsCollector;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;

import androidx.fragment.app.c0_2;
import androidx.media3.session.MediaSessionService;

import com.google.android.material.textfield.a0_2;
import com.google.common.base.Function;
import com.brirovio.dlnadmr.music.lrc.provider.kuwo.KuWoLyricsProvider;
import com.brirovio.dlnadmr.music.lrc.provider.netease.NetEaseLyricsProvider;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.QQLyricsProvider;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.RequestOptions;
import com.selvaro.localplayer.LocalAudioPlayerActivity;
import com.selvaro.localplayer.MediaPlayerActivity;
import com.selvaro.localplayer.media.FfmpegPlayerFactory;
import com.selvaro.localplayer.storage.MediaFileScanner;

import mirroring.AvcExtractor;
import mirroring.MirroringDataSource;

import datasource.ByteSource;
import datasource.ByteSourceFactory;

import extract.ContainerExtractor;
import extract.ContainerExtractorFactory;

import formats.FlaggedExtractor;

import guard.Checks;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import http.OptionsConfigurer;

import playback.PlaybackFailureException;

import player.PlayerListener;

import stream.StreamExtractor;

import text.EmphasisMarkSpan;
import text.HorizontalInVerticalSpan;
import text.RubyTextSpan;
import text.SpanBundler;
import text.SpeakerSpan;
import text.SubtitleCue;

/**
 * Single class that serves several small callbacks; {@code kind} selects which behaviour runs.
 */
public final class CallbackAdapter implements Function<Object, Object>, a0_2, OptionsConfigurer, MediaFileScanner.ScanCallback, ContainerExtractorFactory, ResultCallback, ByteSourceFactory {
    /**
     * Selects the branch in every switch below, and stays fixed for the object's lifetime because
     * the field is final.
     */
    public final int kind;

    public CallbackAdapter(int i) {
        this.kind = i;
    }

    /**
     * Kind 0 turns a SubtitleCue into a Bundle, kind 1 reads a TimedSegment start time, kind 4
     * ignores its Void argument and returns Boolean.TRUE, and every other kind wraps a
     * ServiceBinder in a new PlaybackAnalyticsCollector. The argument is cast unchecked, so a
     * mismatched type throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                SubtitleCue cue = (SubtitleCue) obj;
                Bitmap bitmap = cue.bitmap;
                Bundle bundle = new Bundle();
                CharSequence charSequence = cue.text;
                // Text and span data are written only when the cue has text; a bitmap-only cue
                // still gets every layout field below.
                if (charSequence != null) {
                    bundle.putCharSequence(SubtitleCue.KEY_TEXT, charSequence);
                    // Plain CharSequence text is stored as it is; only Spanned text has its custom
                    // spans serialized into separate bundles.
                    if (charSequence instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence;
                        String str = SpanBundler.BUNDLE_KEY;
                        // Collects one bundle per custom span over four passes, in the order ruby,
                        // emphasis, horizontal-in-vertical, speaker; the number 1 to 4 passed to
                        // SpanBundler.bundleSpan tags each bundle with its span kind.
                        ArrayList arrayList = new ArrayList();
                        for (RubyTextSpan rubySpan : spanned.getSpans(0, spanned.length(), RubyTextSpan.class)) {
                            rubySpan.getClass();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString(RubyTextSpan.KEY_TEXT, rubySpan.rubyText);
                            bundle2.putInt(RubyTextSpan.KEY_POSITION, rubySpan.position);
                            arrayList.add(SpanBundler.bundleSpan(spanned, rubySpan, 1, bundle2));
                        }
                        for (EmphasisMarkSpan emphasisSpan : spanned.getSpans(0, spanned.length(), EmphasisMarkSpan.class)) {
                            emphasisSpan.getClass();
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt(EmphasisMarkSpan.KEY_MARK_SHAPE, emphasisSpan.markShape);
                            bundle3.putInt(EmphasisMarkSpan.KEY_MARK_FILL, emphasisSpan.markFill);
                            bundle3.putInt(EmphasisMarkSpan.KEY_POSITION, emphasisSpan.position);
                            arrayList.add(SpanBundler.bundleSpan(spanned, emphasisSpan, 2, bundle3));
                        }
                        // These spans carry no extra properties, so null is passed in place of a
                        // property bundle.
                        for (HorizontalInVerticalSpan horizontalSpan : spanned.getSpans(0, spanned.length(), HorizontalInVerticalSpan.class)) {
                            arrayList.add(SpanBundler.bundleSpan(spanned, horizontalSpan, 3, null));
                        }
                        for (SpeakerSpan speakerSpan : spanned.getSpans(0, spanned.length(), SpeakerSpan.class)) {
                            speakerSpan.getClass();
                            Bundle bundle4 = new Bundle();
                            bundle4.putString(SpeakerSpan.KEY_NAME, speakerSpan.speakerName);
                            arrayList.add(SpanBundler.bundleSpan(spanned, speakerSpan, 4, bundle4));
                        }
                        // A cue whose text has none of these spans gets no KEY_CUSTOM_SPANS entry
                        // at all rather than an empty list.
                        if (!arrayList.isEmpty()) {
                            bundle.putParcelableArrayList(SubtitleCue.KEY_CUSTOM_SPANS, arrayList);
                        }
                    }
                }
                // Alignment values go in as Serializable; these layout fields are written for
                // every cue, whether or not it has text or a bitmap.
                bundle.putSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT, cue.textAlignment);
                bundle.putSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
                bundle.putFloat(SubtitleCue.KEY_LINE, cue.line);
                bundle.putInt(SubtitleCue.KEY_LINE_TYPE, cue.lineType);
                bundle.putInt(SubtitleCue.KEY_LINE_ANCHOR, cue.lineAnchor);
                bundle.putFloat(SubtitleCue.KEY_POSITION, cue.position);
                bundle.putInt(SubtitleCue.KEY_POSITION_ANCHOR, cue.positionAnchor);
                bundle.putInt(SubtitleCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
                bundle.putFloat(SubtitleCue.KEY_TEXT_SIZE, cue.textSize);
                bundle.putFloat(SubtitleCue.KEY_SIZE, cue.size);
                bundle.putFloat(SubtitleCue.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
                bundle.putBoolean(SubtitleCue.KEY_WINDOW_COLOR_SET, cue.windowColorSet);
                bundle.putInt(SubtitleCue.KEY_WINDOW_COLOR, cue.windowColor);
                bundle.putInt(SubtitleCue.KEY_VERTICAL_TYPE, cue.verticalType);
                bundle.putFloat(SubtitleCue.KEY_SHEAR_DEGREES, cue.shearDegrees);
                bundle.putInt(SubtitleCue.KEY_Z_INDEX, cue.zIndex);
                // The bitmap is compressed to PNG bytes; PNG is lossless on Android, so the
                // quality argument 0 does not lower image quality. The boolean result of compress
                // is handed to Checks.checkState.
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle.putByteArray(SubtitleCue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle;
            case 1:
                // Returns the start time boxed as a Long, with the sentinel mapped to 0: a segment
                // starting at 2500000 yields 2500000, one starting at -9223372036854775807 yields
                // 0.
                long startTimeUs = ((TimedSegment) obj).startTimeUs;
                if (startTimeUs != -9223372036854775807L) {
                    return Long.valueOf(startTimeUs);
                }
                return 0L;
            default:
                // Any kind without its own case, 2 and 3 among them, builds a fresh collector from
                // the ServiceBinder on each call.
                return new PlaybackAnalyticsCollector((ServiceBinder) obj);
            case 4:
                // The cast only checks the argument type; the result never depends on it.
                Void ignored = (Void) obj;
                int i = MediaSessionService.v;
                return Boolean.TRUE;
        }
    }

    /**
     * Kinds 17 and 18 and the default build a new one-element array with a fresh extractor on
     * every call; kind 14 delegates to FfmpegPlayerFactory.
     */
    @Override
    public ContainerExtractor[] createExtractors() {
        switch (this.kind) {
            case 14:
                return FfmpegPlayerFactory.createExtractors();
            case 17:
                return new ContainerExtractor[]{new FlaggedExtractor(0)};
            case 18:
                return new ContainerExtractor[]{new StreamExtractor()};
            default:
                return new ContainerExtractor[]{new AvcExtractor()};
        }
    }

    /**
     * Kinds 6 and 7 use the first provider class, 8 and 9 the second, and 10 plus every other kind
     * the third; the lyrics-versus-search order flips for the second pair, where 8 prepares a
     * search and 9 a lyrics request.
     */
    @Override
    public void configure(RequestOptions requestOptions) {
        switch (this.kind) {
            case 6:
                KuWoLyricsProvider.prepareLyricsRequest(requestOptions);
                return;
            case 7:
                KuWoLyricsProvider.prepareSearchRequest(requestOptions);
                return;
            case 8:
                NetEaseLyricsProvider.prepareSearchRequest(requestOptions);
                return;
            case 9:
                NetEaseLyricsProvider.prepareLyricsRequest(requestOptions);
                return;
            case 10:
                QQLyricsProvider.prepareLyricsRequest(requestOptions);
                return;
            default:
                QQLyricsProvider.prepareSearchRequest(requestOptions);
                return;
        }
    }

    // Optional decoder extensions are looked up reflectively; the FLAC one yields null when its native library is unavailable.
    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Class.forName throws ClassNotFoundException when an extension class is not on the
        // classpath, and that exception reaches the caller unchanged; only the FLAC availability
        // check turns into a null return.
        int i = this.kind;
        switch (i) {
            case 15:
                // isAvailable is static, so it is invoked with a null receiver;
                // Boolean.TRUE.equals also treats a null or non-Boolean result as unavailable.
                if (!Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null))) {
                    return null;
                }
                // Returns the constructor that takes a single int, so instantiating through it
                // needs that int argument.
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor.class).getConstructor(Integer.TYPE);
            default:
                // Every kind other than 15 resolves the MIDI extractor's no-argument constructor,
                // with no availability check.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor(null);
        }
    }

    /**
     * Ignores kind and returns a new MirroringDataSource built with false on every call.
     */
    @Override
    public ByteSource createSource() {
        return new MirroringDataSource(false);
    }

    /**
     * Kind 20 reports a release timeout as a player error, kind 21 forwards a first-frame
     * notification, and every other kind only casts the argument and calls getClass on it, so it
     * throws for null or a non-AnalyticsEventListener argument and otherwise has no effect.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 20:
                PlayerListener listener = (PlayerListener) obj;
                // The timeout exception becomes the cause of a new PlaybackFailureException built
                // with the two constants shown, and a fresh exception is created for each listener
                // call.
                c0_2 timeout = new c0_2("Player release timed out.");
                listener.onPlayerError(new PlaybackFailureException(2, timeout, 1003));
                break;
            case 21:
                ((PlayerListener) obj).onRenderedFirstFrame();
                break;
            case 25:
                ((AnalyticsEventListener) obj).getClass();
                break;
            case 26:
                ((AnalyticsEventListener) obj).getClass();
                break;
            case 27:
                ((AnalyticsEventListener) obj).getClass();
                break;
            case 28:
                ((AnalyticsEventListener) obj).getClass();
                break;
            default:
                ((AnalyticsEventListener) obj).getClass();
                break;
        }
    }

    /**
     * Kind 12 asks the local audio player activity and every other kind the media player activity,
     * each through its class's static isScanCancelled.
     */
    @Override
    public boolean isCancelled() {
        switch (this.kind) {
            case 12:
                return LocalAudioPlayerActivity.isScanCancelled();
            default:
                return MediaPlayerActivity.isScanCancelled();
        }
    }
}
