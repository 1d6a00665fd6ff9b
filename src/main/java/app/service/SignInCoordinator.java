// Stand-in for play-services-base's SignInCoordinator (zact). Kept in src/main/java because it holds the first commit's
// ConnectionHelper: connectionHelper = who gets the result, signInClient = the sign-in GmsClient, scopes = requested scopes.
package app.service;

import java.util.Set;

public final class SignInCoordinator {
    public final ConnectionHelper connectionHelper;
    public final Object signInClient;
    public final Set scopes;

    public SignInCoordinator(ConnectionHelper connectionHelper, Object signInClient, Set scopes) {
        this.connectionHelper = connectionHelper;
        this.signInClient = signInClient;
        this.scopes = scopes;
    }
}
