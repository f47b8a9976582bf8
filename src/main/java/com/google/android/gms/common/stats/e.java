/*
 * Keeps a bounded map from string keys to the SystemClock.elapsedRealtime() time at which each was
 * last recorded. a() records a key, first evicting entries by age whenever the map is full, and
 * b() forgets a key. Both lock on the instance, so they can be shared across threads.
 */
package com.google.android.gms.common.stats;

import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

public class e {
    private final long durationThreshold;
    private final int maxCapacity;
    private final SimpleArrayMap<String, Long> timestamps;

    public e() {
        this.durationThreshold = 60000L;
        this.maxCapacity = 10;
        this.timestamps = new SimpleArrayMap<>(10);
    }

    public e(int capacity, long maxTimestamp) {
        this.durationThreshold = maxTimestamp;
        this.maxCapacity = capacity;
        this.timestamps = new SimpleArrayMap<>();
    }

    /**
     * Compares each entry's age against the threshold, and walks from the end so that removeAt
     * does not shift entries not yet checked.
     */
    private void removeOlderThan(long threshold, long timestamp) {
        for (int i = this.timestamps.size() - 1; i >= 0; i--) {
            if (timestamp - this.timestamps.valueAt(i) > threshold) {
                this.timestamps.removeAt(i);
            }
        }
    }

    /**
     * Returns the key's previous timestamp, or null if it was not tracked.
     */
    public Long a(String key) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long threshold = this.durationThreshold;
        synchronized (this) {
            // Evict older entries, halving the age threshold until there is room
            while (this.timestamps.size() >= this.maxCapacity) {
                removeOlderThan(threshold, elapsedRealtime);
                // With the defaults and ten entries, the first pass drops entries older than 60000
                // ms; if all are newer, the next pass uses 30000 ms, and so on.
                threshold /= 2;
                // The logged threshold is the already-halved value for the next pass.
                Log.w("ConnectionTracker", "The max capacity " + this.maxCapacity + " is not enough. Current durationThreshold is: " + threshold);
            }
            return this.timestamps.put(key, Long.valueOf(elapsedRealtime));
        }
    }

    public boolean b(String key) {
        synchronized (this) {
            return this.timestamps.remove(key) != null;
        }
    }
}
