/*
 * Wraps an iterator for for-each loops; the result can be traversed only once.
 */
package com.elbeno.xbrl.util;

import java.util.Iterator;

public class GeneralIterable {

	private GeneralIterable() {}

	public static <T> Iterable<T> asIterator(Iterator<T> iterator) {
		return () -> iterator;
	}
}
