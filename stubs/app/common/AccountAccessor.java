// Stand-in for com.google.android.gms.common.internal.IAccountAccessor.
package app.common;

public interface AccountAccessor extends android.os.IInterface {
}
