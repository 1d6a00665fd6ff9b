// Stand-in for com.google.android.gms.internal.cast.j7, an R8-merged class: a component holder (fields b, e, f, j, m).
package com.google.android.gms.internal.cast;

public final class j7 {
    public Object b;
    public Object e;
    public Object f;
    public Object j;
    public Object m;

    public j7(int kind) {
    }
}
