// Stand-in for an obfuscated androidx.activity class (androidx.activity.d_2).
package androidx.activity;

public class d_2 {
}
