/*
 * Expiry filter whose accept returns false for every file.
 */
package app.expiry;

import java.io.File;

public class KeepAllFilter implements ExpiryFilter {

	@Override
	public boolean accept(final File file) {
		return false;
	}
}
