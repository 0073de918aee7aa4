/*
 * Holds one site's connection settings and carries them between activities as a Parcelable.
 * CREATOR is a ParcelCreator with code 28, and it has to read the fields in the order
 * writeToParcel writes them.
 */
package com.norritec.ftp.data;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public class FTPSetting implements Parcelable {
    public static final Creator<FTPSetting> CREATOR = new ParcelCreator(28);
    public long id;
    public String name;
    public String host;
    public int port;
    public String user;
    public String password;
    public boolean normalLogin;
    public boolean useSftp;

    public FTPSetting() {
        // An id and port of -1 mean "not set"; the editor shows port -1 as an empty field and
        // replaces it with 21 or 22 on save.
        this.id = -1;
        this.name = "ftpsite";
        this.host = "";
        this.port = -1;
        this.user = "anonymous";
        this.password = "";
        normalLogin = false;
        useSftp = false;
    }

    public final String summary()
    {
        String s="";
        // Gives the name and host, each followed by CRLF. For example, the defaults give
        // "ftpsite\r\n\r\n".
        s+=name+"\r\n";
        s+=host+"\r\n";

        return s;
    }

    public static String toJsonField(String name, String val)
    {
        String s ="";
        // Every value, numbers included, is put in quotes as given. For example, ("port", "21")
        // gives "port":"21".
        s+="\"" + name+"\":";
        s+="\"" + val+"\"";
        return s;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeString(user);
        dest.writeString(password);
        // The booleans are written as ints, 1 for true and 0 for false, after the five other
        // fields.
        dest.writeInt(normalLogin==true ? 1:0);
        dest.writeInt(useSftp==true ? 1:0);
    }

    // leaves every field at its default value
    public FTPSetting(int i) {}
}
