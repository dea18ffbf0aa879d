/*
 * Fetches the device OAID through a vendor IdSupplier and packages it as an IdInfo. The
 * constructor resolves the supplier for the application context, reads its limit-ad-tracking flag
 * and opens the IdStore. buildIdInfo then queries that supplier and carries the request id and
 * attempt count over from the previous IdInfo. OaidTask drives this on a worker thread, writing
 * the result to prefs and cachedResult. Both the constructor and buildIdInfo are marked for worker
 * threads only, because they call into the supplier.
 */
package app.identity;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import provider.IdProvider;
import supplier.SupplierFactory;
import vendor.VendorSupplier;

public final class OaidManager {

	public final Context context;
	public final IdSupplier idSupplier;
	public final boolean limitAdTracking;


	/**
	 * Holds the latest known IdInfo; OaidTask sets it from storage first and then from a fresh
	 * fetch.
	 */
	public final AtomicBoolean fetchStarted = new AtomicBoolean(false);
	public IdInfo cachedResult;

	public Future<IdInfo> pendingFuture;
	public final IdStore prefs;

	/**
	 * Keeping only the application context stops the manager from holding a shorter-lived context.
	 */
	@WorkerThread
	public OaidManager(InitParams initParams) {
		this.context = InitParams.contextOf(initParams).getApplicationContext();
		this.idSupplier = SupplierFactory.create(context);
		// False whenever SupplierFactory found no supplier.
		this.limitAdTracking = idSupplier != null && idSupplier.isLimitAdTracking(context);
		this.prefs = new IdStore(context);
		InitParams.providerOf(initParams);
	}

	@WorkerThread
	public final IdInfo buildIdInfo(Context context, IdInfo prev) {
		// Attempt counting: with no prev, extra stays -1 and count becomes 1; with
		// prev.attemptCount 2 it becomes 3; with a null count it becomes 1.
		long extra = -1;
		String requestId = null;
		if (prev != null) {
			requestId = prev.requestId;
			Integer t = prev.attemptCount;
			extra = (t == null ? 0 : t) + 1;
		}
		// elapsedRealtime is monotonic, so the measured fetch time is unaffected by wall-clock
		// changes.
		long start = SystemClock.elapsedRealtime();
		IdSupplier supplier = this.idSupplier;
		if (supplier != null) {
			IdSupplier.Result res = supplier.fetch(context);
			// A null fetch result yields null, so OaidTask keeps whatever IdInfo it already had.
			if (res == null) return null;
			// Reusing the earlier request id keeps retries under one id; a new UUID is made only
			// when none exists.
			String id = TextUtils.isEmpty(requestId) ? UUID.randomUUID().toString() : requestId;
			int count = extra > 0 ? (int) extra : 1;
			long elapsed = SystemClock.elapsedRealtime() - start;
			long now = System.currentTimeMillis();
			// Only VendorSupplier.TimedResult carries a response timestamp; other results record
			// 0.
			long responseTs = res instanceof VendorSupplier.TimedResult ? ((VendorSupplier.TimedResult) res).timestamp : 0L;

			return new IdInfo(
					res.id, id, res.extra,
					elapsed, now,
					count,
					responseTs
			);
		}
		return null;
	}

	// ============================== Util ==============================
	public static <K, V> void putIfNotNull(Map<K, V> map, K key, V value) {
		// A null value leaves the map untouched, so an existing entry for key survives.
		if (value != null) map.put(key, value);
	}

	public static void putJsonIfPresent(JSONObject obj, String key, Object value) {
		// Empty keys and null values are skipped, and a JSONException is swallowed, leaving obj
		// without the entry.
		if (TextUtils.isEmpty(key) || value == null) return;
		try {
			obj.put(key, value);
		} catch (JSONException e) {
			e.getMessage();
		}
	}

	static
	public class InitParams {
		public final Context context;

		public InitParams(Context context) {
			this.context = context;
		}

		public static Context contextOf(InitParams initParams) {
			return initParams.context;
		}

		public static IdProvider providerOf(InitParams initParams) {
			return null;
		}
	}
}
