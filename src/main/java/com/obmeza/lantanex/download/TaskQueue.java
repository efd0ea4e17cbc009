/*
 * An unbounded FIFO queue shared between producer and worker threads, guarded by the object's own
 * monitor.
 */
package com.obmeza.lantanex.download;

import java.util.LinkedList;

public class TaskQueue {
	LinkedList queue = new LinkedList(); 

	public synchronized void enqueue(Object obj) {
		queue.addLast(obj);
		// Wakes one waiting dequeue caller.
		this.notify();
	}

	public synchronized Object dequeue() throws InterruptedException {
		// The loop rechecks the queue after every wake, because the wake may be spurious.
		while (queue.isEmpty()) {
			this.wait();
		}
		return queue.removeFirst();
	}
}
