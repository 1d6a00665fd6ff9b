// Stand-in for kotlinx.coroutines' CancellableContinuationImpl as a reusable continuation (obfuscated copy).
package dispatch;

public class ReusableContinuation {
    /** detachChildIfNonReusable */
    public void release() {
    }
}
