// Stands for the Easemob IM SDK's NormalFileMessageBody: a file sent in a chat; it travels in Intents,
// so it is Parcelable.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class NormalFileMessageBody extends MessageBody implements Parcelable {

    final String fileName;
    final String localUrl;

    public NormalFileMessageBody(File file) {
        this(file.getName(), file.getAbsolutePath());
    }

    private NormalFileMessageBody(String fileName, String localUrl) {
        this.fileName = fileName;
        this.localUrl = localUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(fileName);
        out.writeString(localUrl);
    }

    public static final Parcelable.Creator<NormalFileMessageBody> CREATOR = new Parcelable.Creator<NormalFileMessageBody>() {
        @Override
        public NormalFileMessageBody createFromParcel(Parcel in) {
            return new NormalFileMessageBody(in.readString(), in.readString());
        }

        @Override
        public NormalFileMessageBody[] newArray(int size) {
            return new NormalFileMessageBody[size];
        }
    };
}
