/*
 * Runs a TickTask on a Timer thread every period milliseconds, starting at once. start does
 * nothing while a task is scheduled, and stop cancels that task so a later start can schedule a
 * new one.
 */
package player;

import android.os.Handler;

import java.util.Timer;

import timing.TickTask;

public abstract class ProgressTimer
{
	public Handler handler;
	public int progress;
	public int period = 1000;
	public final Timer timer = new Timer();
	public TickTask task;

	public final void start()
	{
		if (task == null)
		{
			task = new TickTask(1, this);
			// period is read only here, so changing it takes effect after a stop and a new start.
			timer.schedule(task, 0, period);
		}
	}

	public final void stop()
	{
		if (task != null)
		{
			task.cancel();
			task = null;
		}
	}
}
