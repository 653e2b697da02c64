package com.brivirel.gm.data.domain.entity;

/**
 * Start and end bounds, both 0 by default. Nothing enforces that start does not exceed end.
 */
public final class Interval {
    private long start;
    private long end;

    public final long getStart() {
        return this.start;
    }

    public final void resetStart(long start) {
        // No-op.
    }

    public final long getEnd() {
        return this.end;
    }

    public final void setStart(long start) {
        this.start = start;
    }

    public final void setEnd(long end) {
        this.end = end;
    }

    // A sleep-note link: start is the sleep id, end the note id (see TagMapper)
    public final long getSleepId() {
        return this.start;
    }

    public final long getSleepNoteId() {
        return this.end;
    }
}
