/*
 * Interface for processing a range of text and exposing a result object.
 */
package compat;

public interface Processor {
    boolean process(CharSequence text, int first, int end, emoji.ProcessState queries);

    Object getResult();
}
