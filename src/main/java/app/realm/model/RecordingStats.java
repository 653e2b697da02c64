package app.realm.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.q0;

/**
 * Realm model of one set of recording statistics. The fields have no initializers, so an unmanaged
 * instance reads zero, 0.0 or false until its setters run.
 */
public class RecordingStats extends RealmObject implements q0 {
    private int bitrate;
    private int channelCount;
    private long createdAt;
    private boolean enabled;
    private double maxAmplitude;
    private double minAmplitude;
    private int quality;
    private long recordedAt;
    private long updatedAt;

    public RecordingStats() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).g();
        }
    }

    @Override
    public long A() {
        return this.updatedAt;
    }

    @Override
    public int G() {
        return this.channelCount;
    }

    @Override
    public boolean T() {
        return this.enabled;
    }

    @Override
    public double X() {
        return this.minAmplitude;
    }

    @Override
    public void c(double value) {
        this.maxAmplitude = value;
    }

    @Override
    public void d(double value) {
        this.minAmplitude = value;
    }

    /**
     * d(int) writes bitrate and d(double) writes minAmplitude. n(int) writes quality and n(long)
     * writes recordedAt. The setters pick the field by argument type alone.
     */
    @Override
    public void d(int value) {
        this.bitrate = value;
    }

    @Override
    public double d0() {
        return this.maxAmplitude;
    }

    @Override
    public int e() {
        return this.bitrate;
    }

    @Override
    public void e(boolean value) {
        this.enabled = value;
    }

    /**
     * If this parameter became an integer type, d(value) would write bitrate instead of
     * minAmplitude. Likewise, if setQuality took a long, its value would land in recordedAt.
     */
    public void setMinAmplitude(double value) {
        d(value);
    }

    public void setMaxAmplitude(double value) {
        c(value);
    }

    public void setEnabled(boolean value) {
        e(value);
    }

    @Override
    public void h(long value) {
        this.createdAt = value;
    }

    @Override
    public long k0() {
        return this.createdAt;
    }

    @Override
    public void n(int value) {
        this.quality = value;
    }

    @Override
    public void n(long value) {
        this.recordedAt = value;
    }

    @Override
    public void o(long value) {
        this.updatedAt = value;
    }

    @Override
    public void p(int value) {
        this.channelCount = value;
    }

    public void setCreatedAt(long value) {
        h(value);
    }

    @Override
    public long r() {
        return this.recordedAt;
    }

    public void setUpdatedAt(long value) {
        o(value);
    }

    public void setRecordedAt(long value) {
        n(value);
    }

    public void setChannelCount(int value) {
        p(value);
    }

    public void setBitrate(int value) {
        d(value);
    }

    public void setQuality(int value) {
        n(value);
    }

    @Override
    public int x() {
        return this.quality;
    }

    public int getChannelCount() {
        return G();
    }

    public int getBitrate() {
        return e();
    }

    public long getCreatedAt() {
        return k0();
    }

    public long getUpdatedAt() {
        return A();
    }

    public double getMinAmplitude() {
        return X();
    }

    public long getRecordedAt() {
        return r();
    }

    public int getQuality() {
        return x();
    }

    public double getMaxAmplitude() {
        return d0();
    }

    public boolean isEnabled() {
        return T();
    }
}
