// Stand-in for Chromium HttpNegotiateAuthenticator.RequestData: account, token type and options of an auth-token fetch.
package org.chromium.net;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

public class q_2 {
    public AccountManager b;
    public Bundle c;
    public String d;
    public Account e;
}
