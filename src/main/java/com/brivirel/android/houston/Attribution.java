/*
 * Pairs a track id with a config value and publishes each replacement of that value. updateData
 * stores the new value and then pushes it through a PublishSubject, so getData and subscribers of
 * getDataObservable see the same value. Subscribers that join later get only later updates.
 * Equality and hashing combine the track id and the data.
 */
package com.brivirel.android.houston;

public class Attribution<Config> extends LdTrackIdHolder {

    private final io.reactivex.subjects.PublishSubject<Config> subject = io.reactivex.subjects.PublishSubject.create();

    private Config data;

    public Attribution(String ldTrackId, Config data) {
        super(ldTrackId);
        this.data = data;
    }

    void updateData(Config data) {
        this.data = data;
        subject.onNext(this.data);
    }

    public io.reactivex.Observable<Config> getDataObservable() {
        return subject;
    }

    public Config getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so an instance of a subclass never equals an Attribution.
        if (o == null || Attribution.class != o.getClass()) return false;

        Attribution<?> that = (Attribution<?>) o;
        return getLdTrackId().equals(that.getLdTrackId()) && data.equals(that.data);
    }

    @Override
    public int hashCode() {
        int result = getLdTrackId().hashCode();
        result = 31 * result + data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HoustonAttribution{" +
                "mLdTrackId='" + getLdTrackId() + '\'' +
                ", mData=" + data +
                '}';
    }

}
