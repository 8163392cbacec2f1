/*
 * Adds progress into current against limit, and computes a percentage only while limit is
 * positive.
 */
package app.progress;

public class ProgressTracker
{
	public long current;

	public long limit;

	public int scale = 1;

	public ProgressTracker() {
	}

	public void addProgress(long value)
	{
		this.current += value;
		if (this.limit > 0)
		{
			long percent = 100L * this.current / this.limit;
		}
	}
}
