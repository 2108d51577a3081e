// Stand-in for the Daum map SDK's internal MapTaskManager: runs each queued task at once.
package net.daum.mf.map.task;

public class MapTaskManager {
	private static final MapTaskManager instance = new MapTaskManager();

	public static MapTaskManager getInstance() {
		return instance;
	}

	public void queueTask(Runnable task, boolean stopGlSwap) {
		task.run();
	}
}
