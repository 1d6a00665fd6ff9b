/*
 * Both constructors leave period at 1000: the first sets it explicitly, the second keeps the
 * field's initial value.
 */
package player;

public final class DefaultProgressTimer extends ProgressTimer
{
	public DefaultProgressTimer()
	{
		period = 1000;
	}

	public DefaultProgressTimer(int ignored)
	{
	}

}
