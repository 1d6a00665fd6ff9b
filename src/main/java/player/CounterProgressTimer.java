/*
 * Adds a counter, starting at 0, to a ProgressTimer that keeps the default period of 1000.
 */
package player;

public final class CounterProgressTimer extends ProgressTimer
{
	public int counter = 0;

}
