/*
 * Converts interleaved 16-bit PCM to 44100 Hz. A static block tries once, at class load, to load
 * the native library and records the outcome in nativeLoaded. resample uses the native routine
 * when that flag is set. It falls back to a per-channel SampleRateConverter pass when the native
 * call throws or the library is absent. It returns the input unchanged when the rate already
 * matches or the fallback fails.
 */
package com.brirovio.dlnadmr.util;

import app.dlna.DlnaUtils;

import app.audio.Logger2;

import dsp.SampleRateConverter;

/**
 * 音频重采样工具类
 * 提供多种重采样实现，优先使用libsoxr，回退到Java重采样
 */
public abstract class AudioResampler {

    public static final Logger2 logger = DlnaUtils.getDefaultRenderer();
    /**
     * Set only by the static block; resample reads it to choose the native path.
     */
    public static boolean nativeLoaded = false;
    
    static {
        // 尝试加载Native库
        try {
            System.loadLibrary("resample_jni");
            nativeLoaded = true;
            logger.error("AudioResampler: libsoxr native resampler loaded successfully");
        } catch (UnsatisfiedLinkError e) {
            nativeLoaded = false;
            logger.error("AudioResampler: Native libsoxr not available, fallback to Java TarsosDSP: " + e.getMessage());
        }
    }
    
    // Native方法：使用libsoxr进行高质量重采样
    private static native byte[] nativeResample(byte[] inData, int inRate, int outRate, int channels);
    
    /**
     * 将音频数据重采样到44100Hz的统一接口
     * @param audioData 原始PCM数据
     * @param sourceRate 源采样率
     * @param channels 声道数
     * @return 重采样后的音频数据
     */
    public static byte[] resample(byte[] audioData, int sourceRate, int channels) {
        // 无需重采样的情况
        if (sourceRate == 44100) {
            // Returns the same array, not a copy.
            return audioData;
        }

        // 优先使用libsoxr Native重采样（高质量）
        if (nativeLoaded) {
            try {
                return nativeResample(audioData, sourceRate, 44100, channels);
            } catch (Exception e) {
                logger.error("Native resample failed, fallback to Java: " + e.getMessage());
            }
        }

        // 回退到Java重采样
        if (sourceRate != 44100) {
            try {
                int ch = Math.max(1, channels);
                // Assumes little-endian 16-bit interleaved samples. Channels below 1 count as 1,
                // and trailing bytes that do not fill a whole frame are dropped. For example, 1920
                // bytes of 48000 Hz stereo give 480 frames, a factor of 0.91875, and an outputSize
                // of ceil(441) + 1024 = 1465.
                int frames = audioData.length / 2 / ch;
                double factor = (double) 44100 / sourceRate;
                int outputSize = (int) Math.ceil(frames * (double) 44100 / sourceRate) + 1024; // 添加缓冲区
                float[][] channelOutputs = new float[ch][];
                int generatedCount = Integer.MAX_VALUE;
                for (int c = 0; c < ch; c++) {
                    // 将byte数组转换为float数组（PCM 16-bit）
                    float[] floatInputBuffer = new float[frames];
                    for (int i = 0; i < floatInputBuffer.length; i++) {
                        int index = (i * ch + c) * 2;
                        short sample = (short) (audioData[index] & 0xFF | (audioData[index + 1] & 0xFF) << 8);
                        floatInputBuffer[i] = sample / 32768.0f; // 归一化到 -1.0 到 1.0
                    }

                    // 创建TarsosDSP重采样器并执行重采样
                    SampleRateConverter resampler = new SampleRateConverter();
                    float[] floatOutputBuffer = new float[outputSize];

                    // Keeping the smallest count across channels cuts every channel to the same
                    // frame count, so the interleaving below never reads past a shorter channel's
                    // output.
                    generatedCount = Math.min(generatedCount, resampler.convert(
                        factor,
                        floatInputBuffer,
                        floatInputBuffer.length,
                        floatOutputBuffer,
                        outputSize
                    ).generatedCount);
                    channelOutputs[c] = floatOutputBuffer;
                }
                
                // 将重采样结果转换回byte数组
                byte[] resampledData = new byte[generatedCount * 2 * ch];
                for (int i = 0; i < generatedCount * ch; i++) {
                    // Output index i maps to channel i % ch and frame i / ch, which rebuilds the
                    // interleaved order. Samples are clamped to [-1, 1] before scaling.
                    float sample = Math.max(-1.0f, Math.min(1.0f, channelOutputs[i % ch][i / ch])); // 确保在有效范围内
                    short shortSample = (short) (sample * 32767);
                    int index = i * 2;
                    resampledData[index] = (byte) (shortSample & 0xFF);
                    resampledData[index + 1] = (byte) (shortSample >> 8 & 0xFF);
                }
                return resampledData;
            } catch (Exception e) {
                logger.error("Resampling failed with TarsosDSP: " + e.getMessage());
            }
        }

        // Reached only when the Java path throws, so the caller gets data still at the source
        // rate.
        return audioData;
    }
}
