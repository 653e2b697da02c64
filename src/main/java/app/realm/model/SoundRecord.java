package app.realm.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.n0;

/**
 * Realm model of one stored recording. The public getters and setters go through the interface
 * accessors rather than the fields, so a subclass that overrides those accessors sees every read
 * and write.
 */
public class SoundRecord extends RealmObject implements n0 {
    private String amplitudesJson;
    private long duration;
    private long endTime;
    private String fileName;
    private long size;
    private long startTime;

    static {
        new Companion(null);
    }

    public SoundRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).g();
        }
        // Both string fields get a value here, before any caller can read them, so a record from
        // the no-arg constructor does not start with null strings.
        d("");
        a("");
    }

    @Override
    public String l0() {
        return this.amplitudesJson;
    }

    @Override
    public long F() {
        return this.startTime;
    }

    @Override
    public long a() {
        return this.duration;
    }

    /**
     * The overloads of a and d differ only by argument type. a(long) writes duration and a(String)
     * writes amplitudesJson. d(long) writes endTime and d(String) writes fileName.
     */
    @Override
    public void a(long value) {
        this.duration = value;
    }

    @Override
    public void a(String value) {
        this.amplitudesJson = value;
    }

    @Override
    public void b(long value) {
        this.size = value;
    }

    @Override
    public long c() {
        return this.size;
    }

    @Override
    public long d() {
        return this.endTime;
    }

    @Override
    public void d(long value) {
        this.endTime = value;
    }

    @Override
    public String z() {
        return this.fileName;
    }

    @Override
    public void d(String value) {
        this.fileName = value;
    }

    public void setAmplitudesJson(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        a(value);
    }

    public void q(long value) {
        this.startTime = value;
    }

    public void setFileName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        d(value);
    }

    public void setSize(long value) {
        b(value);
    }

    public void setEndTime(long value) {
        d(value);
    }

    public void setStartTime(long value) {
        q(value);
    }

    public void setDuration(long value) {
        a(value);
    }

    /**
     * this() runs first, so the setters below overwrite the initial strings it set.
     */
    public SoundRecord(long startTime, long endTime, long duration, long size, String fileName, String amplitudesJson) {
        this();
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        Intrinsics.checkParameterIsNotNull(amplitudesJson, "amplitudesJson");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).g();
        }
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
