package com.selvaro.localplayer.model;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import com.selvaro.localplayer.media.FfmpegDemuxer;

import java.io.File;

/**
 * 蓝光目录（BDMV）主片解析：优先用 FFmpeg 解析播放列表，
 * 不可用时取 BDMV/STREAM 下最大的 .m2ts。
 */
public final class BDMVResolver {

    private static final Logger2 log = DlnaUtils.getRendererWithName("BDMVResolver");
    private static final BDMVResolver INSTANCE = new BDMVResolver();

    private BDMVResolver() {
    }

    public static BDMVResolver get() {
        return INSTANCE;
    }

    /** The main feature of a Blu-ray folder (the disc root or its BDMV folder), or null. */
    public FileItem resolveMainFeature(File dir) {
        if (dir == null || !dir.isDirectory()) return null;
        File bdmv = "BDMV".equalsIgnoreCase(dir.getName()) ? dir : new File(dir, "BDMV");
        File stream = new File(bdmv, "STREAM");
        if (!stream.isDirectory()) return null;
        try {
            String[] clips = FfmpegDemuxer.nativeResolveBdmvPlaylist(bdmv.getParent());
            if (clips != null && clips.length > 0 && clips[0] != null && new File(clips[0]).isFile()) {
                return FileItem.fromFile(new File(clips[0]));
            }
        } catch (Throwable t) {
            // The native library is not loaded: fall back to the largest clip.
            log.warn("bdmv playlist resolve unavailable: " + t);
        }
        File best = null;
        File[] files = stream.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().toLowerCase(java.util.Locale.US).endsWith(".m2ts")
                        && (best == null || f.length() > best.length())) {
                    best = f;
                }
            }
        }
        return best == null ? null : FileItem.fromFile(best);
    }
}
