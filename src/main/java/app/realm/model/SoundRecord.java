/*
 * Stores one recording row whose public names map onto differently named fields. Start time lands
 * in the snoreId primary key, end time in sleepId, and duration in the startTime field. Size, file
 * name and amplitude JSON map to their like-named fields. Both String fields are set at
 * construction, so a fresh instance never holds null in them.
 */
package app.realm.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of one stored recording. The public getters and setters go through the short
 * accessors rather than the fields, so a subclass that overrides those accessors sees every read
 * and write. It holds the SnoreRealm rows: snore id, sleep id, clip start and end.
 */
public class SoundRecord extends RealmObject {
    private String amplitudesJson;
    private long startTime;
    private long sleepId;
    private String fileName;
    private long size;
    @PrimaryKey
    private long snoreId;

    static {
        new Companion(null);
    }

    public SoundRecord() {
        // d and a are overloaded on long and String, and the String literal picks the String
        // overloads, which set fileName and amplitudesJson.
        d("");
        a("");
    }

    public String l0() {
        return this.amplitudesJson;
    }

    public long F() {
        return this.snoreId;
    }

    public long a() {
        return this.startTime;
    }

    public void a(long value) {
        this.startTime = value;
    }

    public void a(String value) {
        this.amplitudesJson = value;
    }

    public void b(long value) {
        this.size = value;
    }

    public long c() {
        return this.size;
    }

    public long d() {
        return this.sleepId;
    }

    public void d(long value) {
        this.sleepId = value;
    }

    public String z() {
        return this.fileName;
    }

    public void d(String value) {
        this.fileName = value;
    }

    public void setAmplitudesJson(String value) {
        // Only the descriptive setters reject null; a(String) itself writes any value it receives.
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        a(value);
    }

    public void q(long value) {
        this.snoreId = value;
    }

    public void setFileName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        d(value);
    }

    public void setSize(long value) {
        b(value);
    }

    public void setEndTime(long value) {
        // Writes sleepId, which getEndTime and getSleepId both read back.
        d(value);
    }

    public void setStartTime(long value) {
        q(value);
    }

    public void setDuration(long value) {
        a(value);
    }

    /**
     * Traced: new SoundRecord(100, 200, 30, 4096, f, j) leaves getId() and getStartTime() at 100
     * and getSleepId() and getEndTime() at 200. getDuration() returns 30, the value stored in the
     * startTime field.
     */
    public SoundRecord(long startTime, long endTime, long duration, long size, String fileName, String amplitudesJson) {
        this();
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        Intrinsics.checkParameterIsNotNull(amplitudesJson, "amplitudesJson");
        setStartTime(startTime);
        setEndTime(endTime);
        setDuration(duration);
        setSize(size);
        setFileName(fileName);
        setAmplitudesJson(amplitudesJson);
    }

    public String getAmplitudesJson() {
        return l0();
    }

    public long getSize() {
        return c();
    }

    public String getFileName() {
        return z();
    }

    public long getEndTime() {
        return d();
    }

    public long getStartTime() {
        return F();
    }

    public long getDuration() {
        return a();
    }

    // Names the mapper and SnoreRepository use
    public long getId() {
        return F();
    }

    public long getSleepId() {
        return d();
    }

    public String getFilePath() {
        return z();
    }

    /**
     * Writes snoreId, the primary key, exactly as setStartTime does.
     */
    public void assignStartTime(long snoreId) {
        q(snoreId);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
