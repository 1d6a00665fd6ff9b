/*
 * Packs many two-argument callbacks into one class: the constructor captures a kind and two
 * objects, and each interface method casts those objects to the types it needs before acting on
 * its own argument. Only accept, execute and invoke switch on kind; apply, createExtractors,
 * getScore, onIterationFinished, onCancel and run ignore it, so an instance used through one of
 * them must hold matching primary and secondary objects or the casts throw ClassCastException. The
 * work covers turning timed segments into cue samples, loading stored events with their metadata
 * from SQLite, deleting events or recording dropped ones, scoring codecs, choosing subtitle
 * extractors and forwarding analytics events.
 */
package app.media.extractor;

import app.media.DeferredAction;
import app.media.ItemConsumer;
import app.media.IterationFinishedCallback;
import app.media.ResultCallback;

import analytics.AnalyticsEventListener;
import analytics.EventContext;
import analytics.PlaybackAnalyticsCollector;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.e0_2;
import androidx.appcompat.widget.y_2;
import androidx.fragment.app.c_2;
import androidx.media3.common.Format;

import backend.StoreCallback;

import cancel.CancelListener;

import codec.CodecController;
import codec.CodecInfo;
import codec.CodecLookup;
import codec.CodecScoreProvider;

import com.selvaro.dravario.glcasting.MainActivity;

import effects.EffectController;

import encode.CueEncoder;

import eventstore.DatabaseFunction;
import eventstore.DroppedEventRecorder;
import eventstore.MetadataEntry;
import eventstore.SqliteEventStore;
import eventstore.StoredEvent;

import extract.ContainerExtractor;
import extract.ContainerExtractorFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import loading.LoadDetails;

import metrics.DropReason;

import playback.DecoderStats;
import playback.EventBatch;

import player.EventFlags;
import player.MediaInfo;
import player.Playback;
import player.PlaybackSettings;
import player.PlayerError;
import player.TrackInfo;
import player.VideoDimensions;

import scheduling.EventUploader;

import source.DefaultSourceFactory;
import source.PeriodId;
import source.SourceEventListener;

import subtitle.UnsupportedSubtitleExtractor;

import sync.GuardedTask;

import transport.DeliveryContext;
import transport.DeliveryEvent;

/**
 * Single class that serves several two-argument callbacks; {@code kind} selects which behaviour runs.
 */
public final class TaskDispatcher implements ItemConsumer, ResultCallback, IterationFinishedCallback, GuardedTask, DatabaseFunction, DeferredAction, CodecScoreProvider, ContainerExtractorFactory, CancelListener {
    /**
     * Picks the branch in accept, execute and invoke; every other method ignores it.
     */
    public final int kind;
    /**
     * First captured object; its expected type depends on which method the instance is used
     * through.
     */
    public final Object primary;
    /**
     * Second captured object, cast by each method in the same way as primary.
     */
    public final Object secondary;

    public TaskDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Kind 0 handles a TimedSegment for a CueExtractor, tracking the latest end time in the
     * captured AtomicLong; every other kind forwards a load event to the given
     * SourceEventListener.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CueExtractor extractor = (CueExtractor) this.primary;
                AtomicLong atomicLong = (AtomicLong) this.secondary;
                TimedSegment segment = (TimedSegment) obj;
                long startTimeUs = segment.startTimeUs;
                // The items are encoded together with the duration and stamped with the start
                // time, so cueSamples receives every segment, including those not output below.
                byte[] encoded = CueEncoder.encode(segment.durationUs, segment.items);
                TimedPayload payload = new TimedPayload(startTimeUs, encoded);
                extractor.cueSamples.add(payload);
                long j = segment.endTimeUs;
                if (j != -9223372036854775807L) {
                    // Keeps the largest end time seen: a counter still holding the sentinel takes
                    // j, otherwise the maximum wins, so with 3000000 stored and a segment ending
                    // at 2000000 the counter stays 3000000. A segment whose end is the sentinel
                    // leaves the counter unchanged.
                    atomicLong.set(atomicLong.get() == -9223372036854775807L ? j : Math.max(atomicLong.get(), j));
                }
                long j2 = extractor.seekPositionUs;
                // Output happens when no seek position is set or the segment ends at or after it:
                // with seekPositionUs 10000000, a segment ending at 8000000 is stored but not
                // output, while one ending at 12000000 is output.
                if (j2 == -9223372036854775807L || j >= j2) {
                    extractor.outputSample(payload);
                    return;
                }
                return;
            default:
                // The first captured object's e and f fields supply the event's first two
                // arguments, with f cast to PeriodId.
                e0_2 dispatcher = (e0_2) this.primary;
                LoadDetails loadDetails = (LoadDetails) this.secondary;
                ((SourceEventListener) obj).onLoadEvent(dispatcher.e, (PeriodId) dispatcher.f, loadDetails);
                return;
        }
    }

    /**
     * Runs against an open database: reads up to store.config.loadBatchSize events for the
     * delivery context's id, then attaches their metadata and returns the list. When no context id
     * is found the list stays empty and the metadata query still runs with an empty id list.
     */
    @Override
    public Object apply(Object obj) {
        SqliteEventStore store = (SqliteEventStore) this.primary;
        DeliveryContext deliveryContext = (DeliveryContext) this.secondary;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        store.getClass();
        ArrayList arrayList = new ArrayList();
        Long contextId = SqliteEventStore.getTransportContextId(database, deliveryContext);
        if (contextId != null) {
            // Rows come from the events table filtered by context_id, with the batch size as the
            // row limit; StoreCallback is given the result list and delivery context, and the
            // StoredEvent items read below come from that list.
            SqliteEventStore.tryWithCursor(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.config.loadBatchSize)), new StoreCallback(store, arrayList, deliveryContext, 2));
        }
        HashMap map = new HashMap();
        // Builds a comma-separated id list, skipping the comma after the last id: events 4, 7 and
        // 9 give event_id IN (4,7,9).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((StoredEvent) arrayList.get(i)).id);
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor metadataCursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // The finally block closes the cursor even when reading a row throws.
        try {
            while (metadataCursor.moveToNext()) {
                long j = metadataCursor.getLong(0);
                // Groups metadata by event id, creating each set on the first row seen for that
                // id.
                Set hashSet = (Set) map.get(Long.valueOf(j));
                if (hashSet == null) {
                    hashSet = new HashSet();
                    map.put(Long.valueOf(j), hashSet);
                }
                hashSet.add(new MetadataEntry(metadataCursor.getString(1), metadataCursor.getString(2)));
            }
        } finally {
            metadataCursor.close();
        }
        // Events are replaced in place through the iterator, so the order from the first query is
        // kept; events with no metadata rows stay as they were.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            long j2 = storedEvent.id;
            if (map.containsKey(Long.valueOf(j2))) {
                y_2 builder = storedEvent.event.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) map.get(Long.valueOf(j2))) {
                    builder.a(entry.name, entry.value);
                }
                // The rebuilt event keeps the original id and context; only its event body gains
                // the metadata name/value pairs.
                listIterator.set(new StoredEvent(j2, storedEvent.context, builder.d()));
            }
        }
        return arrayList;
    }

    /**
     * Wraps a parser from the captured factory in a CueExtractor when the factory reports the
     * format as supported, otherwise returns an UnsupportedSubtitleExtractor for that format;
     * either way the array has exactly one element.
     */
    @Override
    public ContainerExtractor[] createExtractors() {
        DefaultSourceFactory sourceFactory = (DefaultSourceFactory) this.primary;
        Format format = (Format) this.secondary;
        return new ContainerExtractor[]{((FormatSupportChecker) sourceFactory.parserFactory).isSupported(format) ? new CueExtractor(((FormatSupportChecker) sourceFactory.parserFactory).createExtractor(format), null) : new UnsupportedSubtitleExtractor(format)};
    }

    /**
     * Scores 1 only when the codec's MIME type equals the format's q field or the alternative MIME
     * type from CodecLookup, and the codec is both compatible (checked with false as the third
     * argument) and supports the format; every other case scores 0, including a matching MIME type
     * with an unsupported format.
     */
    @Override
    public int getScore(Object obj) {
        Context context = (Context) this.primary;
        Format format = (Format) this.secondary;
        CodecInfo codecInfo = (CodecInfo) obj;
        String str = codecInfo.mimeType;
        return (str.equals(format.q) || str.equals(CodecLookup.getAlternativeMimeType(format))) ? (codecInfo.isCompatible(context, format, false) && codecInfo.isFormatSupported(format)) ? 1 : 0 : 0;
    }

    /**
     * Kind 12 deletes events by id, every other kind records dropped-event counts; both branches
     * return null.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 12:
                EventUploader uploader = (EventUploader) this.primary;
                Iterable<Long> iterable = (Iterable) this.secondary;
                SqliteEventStore store = (SqliteEventStore) uploader.eventStore;
                store.getClass();
                // An empty id collection skips the statement entirely; otherwise one DELETE
                // removes every listed id, using the id list produced by
                // SqliteEventStore.toIdList.
                if (iterable.iterator().hasNext()) {
                    String str = "DELETE FROM events WHERE _id in " + SqliteEventStore.toIdList(iterable);
                    store.getDatabase().compileStatement(str).execute();
                }
                return null;
            default:
                EventUploader target = (EventUploader) this.primary;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.secondary).entrySet()) {
                    DroppedEventRecorder recorder = target.droppedEventRecorder;
                    // Each entry is a key string with an Integer count; the count is widened to
                    // long and recorded with the INVALID_PAYLOD drop reason on the uploader's
                    // recorder.
                    long count = ((Integer) entry.getValue()).intValue();
                    String str2 = (String) entry.getKey();
                    ((SqliteEventStore) recorder).recordDroppedEvent(count, DropReason.INVALID_PAYLOD, str2);
                }
                return null;
        }
    }

    /**
     * Bundles the finished iteration's flags with the collector's eventTimes into one EventBatch
     * and passes it, with the captured Playback, to the listener's onEvents.
     */
    @Override
    public void onIterationFinished(Object obj, EventFlags flags) {
        PlaybackAnalyticsCollector collector = (PlaybackAnalyticsCollector) this.primary;
        Playback mediaItem = (Playback) this.secondary;
        ((AnalyticsEventListener) obj).onEvents(mediaItem, new EventBatch(flags, collector.eventTimes));
    }

    /**
     * Each kind maps to one listener method that receives the captured EventContext and captured
     * value; any kind without a case, such as 11 set by the EventContext constructor, calls
     * onRenderedFirstFrame with secondary passed uncast.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 3:
                EventContext settingsTime = (EventContext) this.primary;
                PlaybackSettings settings = (PlaybackSettings) this.secondary;
                ((AnalyticsEventListener) obj).onPlaybackSettingsChanged(settingsTime, settings);
                return;
            default:
                ((AnalyticsEventListener) obj).onRenderedFirstFrame((EventContext) this.primary, this.secondary);
                return;
            case 5:
                EventContext metadataTime = (EventContext) this.primary;
                MediaInfo mediaInfo = (MediaInfo) this.secondary;
                ((AnalyticsEventListener) obj).onMediaInfoChanged(metadataTime, mediaInfo);
                return;
            case 6:
                EventContext tracksTime = (EventContext) this.primary;
                TrackInfo trackInfo = (TrackInfo) this.secondary;
                ((AnalyticsEventListener) obj).onTrackInfoChanged(tracksTime, trackInfo);
                return;
            case 7:
                EventContext errorTime = (EventContext) this.primary;
                PlayerError error = (PlayerError) this.secondary;
                ((AnalyticsEventListener) obj).onPlayerError(errorTime, error);
                return;
            case 8:
                EventContext decoderTime = (EventContext) this.primary;
                DecoderStats decoderCounters = (DecoderStats) this.secondary;
                ((AnalyticsEventListener) obj).onDecoderEnabled(decoderTime, decoderCounters);
                return;
            case 9:
                EventContext sinkTime = (EventContext) this.primary;
                Exception exc = (Exception) this.secondary;
                ((AnalyticsEventListener) obj).onSinkError(sinkTime, exc);
                return;
            case 10:
                EventContext videoTime = (EventContext) this.primary;
                VideoDimensions videoDimensions = (VideoDimensions) this.secondary;
                ((AnalyticsEventListener) obj).onVideoSizeChanged(videoTime, videoDimensions);
                int width = videoDimensions.width;
                return;
        }
    }

    /**
     * Cancels the captured controller before running the completion, so the completion starts only
     * after cancel has returned.
     */
    @Override
    public void onCancel() {
        EffectController controller = (EffectController) this.primary;
        c_2 completion = (c_2) this.secondary;
        controller.cancel();
        completion.run();
    }

    /**
     * Evaluates the captured batch against the controller's current state, with 0 as the third
     * argument, and stores the result in pendingResult.
     */
    @Override
    public void run() {
        CodecController codecController = (CodecController) this.primary;
        EventBatch batch = (EventBatch) this.secondary;
        codecController.pendingResult.set(codecController.evaluate(batch, codecController.currentState, 0));
    }

    /**
     * Fixes kind to 2 and keeps the two strings as primary and secondary.
     */
    public TaskDispatcher(MainActivity activity, String primary, String secondary) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Fixes kind to 11, which invoke handles in its default branch by forwarding primary and
     * secondary to onRenderedFirstFrame.
     */
    public TaskDispatcher(EventContext primary, Object secondary, long timeMs) {
        this.kind = 11;
        this.primary = primary;
        this.secondary = secondary;
    }
}
