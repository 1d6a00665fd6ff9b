// Stand-in for androidx.media3.common.Format.Builder under a renamed package (x1.m_2 is the same builder); j = average bitrate.
package format;

import java.util.List;

public class FormatBuilder {
    public String sampleMimeType;
    public int sampleRate = -1;
    public int channelCount = -1;
    /**
     * No setter here sets this, unlike media3's setPcmEncoding, so it stays at -1.
     */
    public int pcmEncoding = -1;
    public int width = -1;
    public int height = -1;
    public int blockAlign = -1;
    public int j = -1;
    public List<byte[]> initializationData;

    public FormatBuilder setSampleMimeType(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
        return this;
    }

    public FormatBuilder setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public FormatBuilder setChannelCount(int channelCount) {
        this.channelCount = channelCount;
        return this;
    }

    public FormatBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public FormatBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public FormatBuilder setBlockAlign(int blockAlign) {
        this.blockAlign = blockAlign;
        return this;
    }

    public FormatBuilder setAverageBitrate(int averageBitrate) {
        this.j = averageBitrate;
        return this;
    }

    public FormatBuilder setInitializationData(List<byte[]> initializationData) {
        this.initializationData = initializationData;
        return this;
    }
}
