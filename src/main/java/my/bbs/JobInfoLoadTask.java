package my.bbs;

import java.util.ArrayList;

/**
 * Loads a job_info page on a worker thread. A first page answers 1 with its rows, or 0 when empty or
 * failed; a further page answers 2 with its rows, or -1.
 */
final class JobInfoLoadTask implements Runnable {
	final job_info owner;
	private final boolean more;

	JobInfoLoadTask(job_info o, boolean more) {
		owner = o;
		this.more = more;
	}

	public final void run() {
		try {
			ArrayList list = owner.parseJobInfoPage();
			// An empty page is reported like a failure, so the handler gets 0 or -1 in both cases.
			if (list.size() != 0) {
				owner.handler.obtainMessage(more ? 2 : 1, list).sendToTarget();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on an empty page and on any exception.
		owner.handler.sendEmptyMessage(more ? -1 : 0);
	}
}
