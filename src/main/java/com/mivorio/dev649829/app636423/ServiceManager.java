package com.mivorio.dev649829.app636423;

/**
 * Stand-in for the service singleton of the larger program; the application only makes it exist.
 */
final class ServiceManager {

	/**
	 * The instance is made on first use of Holder, and class initialization makes that
	 * thread-safe.
	 */
	static final class Holder {
		static final ServiceManager INSTANCE = new ServiceManager();
	}
}
