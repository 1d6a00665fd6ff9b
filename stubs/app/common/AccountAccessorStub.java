// Stand-in for IAccountAccessor.Stub: TYPE = its binder style.
package app.common;

public abstract class AccountAccessorStub {
    public static final int TYPE = 2;
}
