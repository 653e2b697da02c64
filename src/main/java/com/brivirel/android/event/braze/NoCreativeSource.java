/*
 * Parcelable base that carries a string-to-string attribute map and a source name across a Parcel.
 * writeToParcel writes the map size, then each key and its value, then the name. The Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.brivirel.android.event.braze;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public abstract class NoCreativeSource implements Parcelable {
   protected Map<String, String> attributes;
   protected String sourceName;

   protected NoCreativeSource() {
   }

   protected NoCreativeSource(Parcel parcel) {
      int size = parcel.readInt();
      // The map is sized from the count read from the parcel; a count of zero gives an empty map.
      this.attributes = new HashMap<>(size);

      for(int i = 0; i < size; ++i) {
         String key = parcel.readString();
         String value = parcel.readString();
         this.attributes.put(key, value);
      }

      this.sourceName = parcel.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Returns the stored map itself rather than a copy, so a caller's changes show in this object.
    */
   public Map<String, String> getAttributes() {
      return this.attributes;
   }

   public String getSourceName() {
      return this.sourceName;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.attributes.size());

      for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
         parcel.writeString(entry.getKey());
         parcel.writeString(entry.getValue());
      }

      parcel.writeString(this.sourceName);
   }
}
