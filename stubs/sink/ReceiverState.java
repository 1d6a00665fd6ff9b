// Stand-in for a media3 class under the name sink.ReceiverState (library internals reached only from merged classes; type only so far, members still to add).
package sink;

public class ReceiverState {
}
