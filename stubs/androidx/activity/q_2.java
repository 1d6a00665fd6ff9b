// Stand-in for an obfuscated androidx.activity class (androidx.activity.q_2) whose static a(q_2) re-runs its
// pending task.
package androidx.activity;

public class q_2 {
    public Runnable task;

    public static void a(q_2 owner) {
        if (owner.task != null) owner.task.run();
    }
}
