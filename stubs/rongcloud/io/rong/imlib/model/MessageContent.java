// Small working stand-in of RongCloud IMLib's MessageContent for this app: a message body that encodes itself
// to bytes (JSON) for the wire; subclasses have a (byte[]) constructor that decodes it.
package io.rong.imlib.model;

import android.os.Parcelable;

import java.util.List;

public abstract class MessageContent implements Parcelable {
    private String extra;

    public abstract byte[] encode();

    public List<String> getSearchableWord() {
        return null;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
