package com.brivirel.android.attribution;

/**
 * Sets ldTrackId.
 */
public interface LdTrackIdSetter {

    /**
     * Sets ldTrackId.
     *
     * @param ldTrackId to set
     */
    void setLdTrackId(String ldTrackId);
}
