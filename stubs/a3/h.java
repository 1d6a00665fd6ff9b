// Stand-in for androidx.media3.exoplayer.drm.HttpMediaDrmCallback (obfuscated a3.h): license URL, force-default flag, data source factory.
package a3;

public class h {
    public final String licenseUrl;
    public final boolean forceDefaultLicenseUrl;
    public final Object dataSourceFactory;

    public h(String licenseUrl, boolean forceDefaultLicenseUrl, Object dataSourceFactory) {
        this.licenseUrl = licenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }
}
