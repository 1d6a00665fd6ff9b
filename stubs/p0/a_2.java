// Stand-in for androidx.core.internal.view.SupportMenuItem (obfuscated p0.a_2): a = setSupportActionProvider,
// b = getSupportActionProvider.
package p0;

import android.view.MenuItem;

public interface a_2 extends MenuItem {
    a_2 a(v0.c_2 actionProvider);

    v0.c_2 b();
}
