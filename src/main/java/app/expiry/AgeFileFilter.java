/*
 * Expiry filter that accepts files last modified more than age milliseconds ago.
 */
package app.expiry;

import java.io.File;

public class AgeFileFilter implements ExpiryFilter {

	public long age;

	public AgeFileFilter(long ageMillis) {
		this.age = ageMillis;
	}

	@Override
	public boolean accept(final File file) {
		// File.lastModified gives 0 for a missing file, so such a file counts as old.
		return System.currentTimeMillis() - file.lastModified() > this.age;
	}
}
