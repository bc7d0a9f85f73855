package com.ixnodor.agent.app.interceptor;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractInterceptor {

	/**
	 * Adds the increment to a Long counter in the map. Negative increments count as zero.
	 */
	private void statIncrementLong(Long incr, String statsKey, Map<String, Long> stats) {

		if (incr < 0)
			incr = 0L;

		Long val = stats.get(statsKey);

		if (val == null) {
			val = 0L;
		}

		// A missing key starts at zero; e.g. a stored 5 with incr -3 stays 5.
		val = val + incr;
		stats.put(statsKey, val);
	}

	/**
	 * Adds the increment to an AtomicLong counter in the map. Negative increments count as zero.
	 */
	private void statIncrementAtomicLong(Long incr, String statsKey, Map<String, AtomicLong> stats) {

		if (incr < 0)
			incr = 0L;

		AtomicLong val = stats.get(statsKey);

		if (val == null) {
			val = new AtomicLong(0L);

			// Stored before adding, so later calls update this same AtomicLong.
			stats.put(statsKey, val);
		}

		val.addAndGet(incr);
	}

}
