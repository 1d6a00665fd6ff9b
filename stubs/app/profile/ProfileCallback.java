// Stand-in for androidx.profileinstaller ProfileInstaller.DiagnosticsCallback (copy named app.profile.ProfileCallback).
package app.profile;

public interface ProfileCallback {
    void logCompressed();

    void reportResult(int code, Object data);
}
