/*
 * Builds an ExoPlayer that demuxes through FFmpeg, combining custom renderers, an extractor-based
 * media source and a load control. The extractors factory puts the two FFmpeg extractors ahead of
 * the stock list, so they sniff first. createExtractors and the media source factory both go
 * through that same factory.
 */
package com.selvaro.localplayer.media;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.ExoPlayer;

import audio.AudioSink;
import audio.DefaultAudioRenderer;

import app.media.TaggedHolder;

import dispatch.Dispatcher;

import extractor.Extractor;
import extractor.ExtractorHolder;
import extractor.ExtractorsFactory;

import metadata.MetadataOutput;

import player.LoadControl;
import player.LoadControlBuilder;
import player.PlayerBuilder;
import player.Renderer;
import player.RenderersFactory;

import renderer.GpuVideoRenderer;
import renderer.MediaCodecAudioRenderer;

import source.ExtractorMediaSourceFactory;
import source.MediaSourceFactory;

import text.TextOutput;
import text.TextOutputRenderer;

import video.PlayerHolder;
import video.TextRenderer;

/**
 * Factory for {@link ExoPlayer} instances that use the FFmpeg demux pipeline.
 *
 * <p>The {@link ExtractorsFactory} puts {@link FFmpegAudioExtractor} and
 * {@link FfmpegMediaExtractor} ahead of the stock extractors.
 */
public final class FfmpegPlayerFactory {

  private FfmpegPlayerFactory() {}

  public static ExoPlayer create(Context context) {
    // Uses the application context, so the player does not keep a shorter-lived context alive.
    Context appContext = context.getApplicationContext();
    PlayerBuilder builder = new PlayerBuilder(appContext);
    builder.setRenderersFactory(buildRenderersFactory(appContext));
    builder.setMediaSourceFactory(createFfmpegDemuxMediaSourceFactory(appContext));
    builder.setLoadControl(createStrictLoadControl());
    return builder.build();
  }

  public static ExtractorsFactory createFfmpegDemuxExtractorsFactory() {
    // Each call builds fresh extractor instances, which matters because FfmpegMediaExtractor keeps
    // per-stream state in its fields.
    return () -> {
      Extractor[] extractors = new ExtractorHolder().createExtractors();
      // Prepend FFmpegAudioExtractor and FfmpegMediaExtractor so they sniff before the
      // stock extractors.
      Extractor[] modern = new Extractor[extractors.length + 2];
      modern[0] = new FFmpegAudioExtractor();
      modern[1] = new FfmpegMediaExtractor();
      System.arraycopy(extractors, 0, modern, 2, extractors.length);
      return modern;
    };
  }

  public static MediaSourceFactory createFfmpegDemuxMediaSourceFactory(Context context) {
    Context appContext = context.getApplicationContext();
    TaggedHolder dataSourceFactory =
        new TaggedHolder(appContext, 12);
    return new ExtractorMediaSourceFactory(
        dataSourceFactory,
        createFfmpegDemuxExtractorsFactory(),
        new Dispatcher(4));
  }

  public static LoadControl createStrictLoadControl() {
    // Buffer durations are in milliseconds, and the byte target is 32 * 1024 * 1024 = 33554432.
    return new LoadControlBuilder()
        .setBufferDurationsMs(15_000, 30_000, 1_000, 2_000)
        .applyDefaults()
        .setTargetBufferBytes(32 * 1024 * 1024)
        .build();
  }

  private static RenderersFactory buildRenderersFactory(Context context) {
    return new RenderersFactory() {
      @Override
      public Renderer[] createRenderers(Handler eventHandler, PlayerHolder videoSizeListener,
          AudioSink audioSink, TextOutput textListener, MetadataOutput metadataListener) {
        // Passes the context captured at factory creation through with every listener.
        return createRendererArray(
            context, eventHandler, videoSizeListener, audioSink, textListener, metadataListener);
      }
    };
  }

  private static Renderer[] createRendererArray(Context context, Handler eventHandler,
      PlayerHolder videoSizeListener, AudioSink audioSink, TextOutput textListener, MetadataOutput metadataListener) {

    // Builds a new array of five renderer instances on every call.
    Renderer[] arr = new Renderer[] {
        new TextRenderer(context, eventHandler, videoSizeListener),
        new GpuVideoRenderer(eventHandler, videoSizeListener),
        new MediaCodecAudioRenderer(eventHandler, audioSink, null),
        new DefaultAudioRenderer(context, eventHandler, audioSink),
        new TextOutputRenderer(textListener, context.getMainLooper()),
    };
    return arr;
  }

  /**
   * Builds a fresh array, with the FFmpeg extractors first, on each call.
   */
  public static Extractor[] createExtractors() { return createFfmpegDemuxExtractorsFactory().createExtractors(); }
}
