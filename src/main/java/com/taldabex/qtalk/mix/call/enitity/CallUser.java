/*
 * Parcelable pair of a channel type and a user for passing between Android components. The type is
 * stored as its int value, so it parcels as a plain int and is mapped back to a ChannelType only
 * in getType. writeToParcel and the Parcel constructor must read and write the fields in the same
 * order.
 */
package com.taldabex.qtalk.mix.call.enitity;

import android.os.Parcel;
import android.os.Parcelable;

public class CallUser implements Parcelable {
    private int typeValue;
    private String user;

    /**
     * type must be non-null; its value is read immediately.
     */
    public CallUser(ChannelType type, String user) {
        this.typeValue = type.getValue();
        this.user = user;
    }

    public CallUser(Parcel in) {
        typeValue = in.readInt();
        user = in.readString();
    }

    public static final Creator<CallUser> CREATOR = new Creator<CallUser>() {
        @Override
        public CallUser createFromParcel(Parcel in) {
            return new CallUser(in);
        }

        @Override
        public CallUser[] newArray(int size) {
            return new CallUser[size];
        }
    };

    public ChannelType getType() {
        // An unknown stored value gives null.
        return ChannelType.valueOf(typeValue);
    }

    public String getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "CallUser{" +
                "type=" + typeValue +
                ", user='" + user + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor: int first, then string.
        dest.writeInt(typeValue);
        dest.writeString(user);
    }
}
