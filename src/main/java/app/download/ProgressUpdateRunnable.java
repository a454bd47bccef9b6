/*
 * Runs the fragment's update loop on the thread that executes it; all of the work is done in
 * QueueFragment.runUpdateLoop.
 */
package app.download;

/**
 * Body of the queue's progress thread.
 */
public class ProgressUpdateRunnable implements Runnable {
	public final QueueFragment fragment;

	public ProgressUpdateRunnable(QueueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		QueueFragment.runUpdateLoop(fragment);
	}
}
