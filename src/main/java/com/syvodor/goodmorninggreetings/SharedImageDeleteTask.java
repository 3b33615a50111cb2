/*
 * Wraps one deleteFile call on an ImageActionTask so it can run later; storageDir and fileName are
 * read when it runs, not when it is built.
 */
package com.syvodor.goodmorninggreetings;

/**
 * Deletes host.fileName from host.storageDir on whatever thread runs this task.
 */
class SharedImageDeleteTask implements Runnable {
	SharedImageDeleteTask(ImageActionTask host) {
		this.host = host;
	}

	final ImageActionTask host;

	@Override
	public void run() {
		this.host.deleteFile(this.host.storageDir, this.host.fileName);
	}
}
