/*
 * Carries a friend's id between screens inside an Intent extra. The parcel holds only that one
 * long, written by writeToParcel and read back by CREATOR in the same order.
 */
package com.kakao.talk.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFriend implements Parcelable {
  public static final Creator<ParcelableFriend> CREATOR = new Creator<ParcelableFriend>() {
    @Override
    public ParcelableFriend createFromParcel(Parcel in) {
      return new ParcelableFriend(in.readLong());
    }

    @Override
    public ParcelableFriend[] newArray(int size) {
      return new ParcelableFriend[size];
    }
  };
  private final long id;

  public ParcelableFriend(long id1) {
    id = id1;
  }

  public long getId() {
    return id;
  }

  @Override
  public int describeContents() {
    // 0 because the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeLong(id);
  }
}
