package com.google.android.gms.common.stats;

import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

public class e {
    private final long a;
    private final int b;
    private final SimpleArrayMap<String, Long> c;

    public e() {
        this.a = 60000L;
        this.b = 10;
        this.c = new SimpleArrayMap<>(10);
    }

    public e(int capacity, long maxTimestamp) {
        this.a = maxTimestamp;
        this.b = capacity;
        this.c = new SimpleArrayMap<>();
    }

    private void a(long threshold, long timestamp) {
        for (int i = this.c.size() - 1; i >= 0; i--) {
            if (timestamp - ((Long) this.c.valueAt(i)).longValue() > threshold) {
                this.c.removeAt(i);
            }
        }
    }

    public Long a(String key) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long threshold = this.a;
        synchronized (this) {
            // Evict older entries, halving the age threshold until there is room
            while (this.c.size() >= this.b) {
                a(threshold, elapsedRealtime);
                threshold /= 2;
                Log.w("ConnectionTracker", "The max capacity " + this.b + " is not enough. Current durationThreshold is: " + threshold);
            }
            return (Long) this.c.put(key, Long.valueOf(elapsedRealtime));
        }
    }

    public boolean b(String key) {
        synchronized (this) {
            return this.c.remove(key) != null;
        }
    }
}
