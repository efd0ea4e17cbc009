/*
 * A background thread that takes tasks from a shared TaskQueue one at a time and hands each to a
 * new DownloadTaskRunner, blocking while the queue is empty.
 */
package com.obmeza.lantanex.download;

public class DownloadWorker extends Thread {
	private TaskQueue queue;
	private static final Object POISON_PILL = new Object();

	public DownloadWorker(TaskQueue orderQueue) {
		queue = orderQueue;
	}

	@Override
	public void run() {
		while (true) {
			try {
				DownloadTask order = (DownloadTask) queue.dequeue();  
				// Receiving the POISON_PILL sentinel ends the loop and the thread.
				if (order == POISON_PILL) {
					return;
				} else {
					new DownloadTaskRunner(order);
				}
			} catch (InterruptedException ie) {
				// An interrupt while waiting also ends the thread.
				ie.printStackTrace();
				return;
			}
		}
	}
}
