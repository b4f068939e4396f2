package com.mivorio.dev649829.app636423;

/**
 * Stand-in for the core singleton of the larger program; the application only makes it exist.
 */
final class CoreManager {

	/**
	 * The instance is made on first use of Holder, and class initialization makes that
	 * thread-safe.
	 */
	static final class Holder {
		static final CoreManager INSTANCE = new CoreManager();
	}
}
