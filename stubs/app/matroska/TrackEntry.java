// Stand-in for media3 MatroskaExtractor.Track (copy named app.matroska.TrackEntry): the fields of one TrackEntry element.
package app.matroska;

import app.extractor.EncryptionInfo;

public class TrackEntry {
    public String codecId;
    public String name;
    public String language;
    public long uid;
    public int number;
    public int type;
    public int defaultDuration;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public boolean hasEncryption;
    public EncryptionInfo encryptionData;
    public byte[] compressionSettings;
    public byte[] codecPrivate;
    public byte[] dolbyVisionConfig;
    public byte[] projectionData;
    public int width;
    public int height;
    public int bitsPerChannel;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public int projectionType;
    public float projectionPoseYaw;
    public float projectionPosePitch;
    public float projectionPoseRoll;
    public int stereoMode;
    public int colorSpace;
    public int colorTransfer;
    public int colorRange;
    public int maxContentLuminance;
    public int maxFrameAverageLuminance;
    public float primaryRChromaticityX;
    public float primaryRChromaticityY;
    public float primaryGChromaticityX;
    public float primaryGChromaticityY;
    public float primaryBChromaticityX;
    public float primaryBChromaticityY;
    public float whitePointChromaticityX;
    public float whitePointChromaticityY;
    public float maxMasteringLuminance;
    public float minMasteringLuminance;
    public int channelCount;
    public int audioBitDepth;
    public int pcmEncoding;
    public int sampleRate;
    public long codecDelay;
    public long seekPreRoll;
    public boolean passthrough;
    public boolean flagDefault;
    public boolean flagForced;
    public boolean fromWebm;
    public d3.TrackOutput output;
}
