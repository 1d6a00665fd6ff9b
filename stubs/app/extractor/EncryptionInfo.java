// Stand-in for androidx.media3.extractor.TrackOutput.CryptoData (copy named app.extractor.EncryptionInfo).
package app.extractor;

public final class EncryptionInfo {
    public final int cryptoMode;
    public final int encryptedBlocks;
    public final int clearBlocks;
    public final byte[] encryptionKey;

    /**
     * The key comes last here; media3's CryptoData takes it second.
     */
    public EncryptionInfo(int cryptoMode, int encryptedBlocks, int clearBlocks, byte[] encryptionKey) {
        this.cryptoMode = cryptoMode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        this.encryptionKey = encryptionKey;
    }
}
