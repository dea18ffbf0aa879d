/*
 * Background job that first loads the stored IdInfo as cachedResult, then builds a fresh one from
 * it. A fresh result is saved as JSON under "oaid" and becomes cachedResult. The task returns the
 * fresh IdInfo, or null.
 */
package app.identity;

import java.util.concurrent.Callable;

public class OaidTask implements Callable {

	public final OaidManager owner;

	public OaidTask(OaidManager owner) {
		this.owner = owner;
	}

	@Override
	public Object call() {
		OaidManager manager = this.owner;
		IdInfo fresh;
		try {
			IdInfo cached = manager.prefs.load();
			if (cached != null) {
				manager.cachedResult = cached;
			}

			fresh = manager.buildIdInfo(manager.context, cached);

			// 持久化新的缓存
			if (fresh != null) {
				IdStore store = manager.prefs;
				store.preferences.edit().putString("oaid", fresh.toJson().toString()).apply();
			}

			if (fresh != null) {
				manager.cachedResult = fresh;
			}
		} catch (Exception e) {
			// On failure the message is attached to the last cached IdInfo, and the task returns
			// null.
			IdInfo previous = manager.cachedResult;
			if (previous != null) {
				previous.error = e.getMessage();
			}
			e.getMessage();
			fresh = null;
		}
		return fresh;
	}
}
