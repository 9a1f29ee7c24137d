// Small working stand-in of RongCloud IMKit's TextViewUtils for this app: returns the text with its links (web,
// e-mail, phone) found at once, so the row being bound shows it and no late callback sets the text of a row that the
// list has bound to another message since (the callback is not called).
package io.rong.imkit.utils;

import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

public class TextViewUtils {
    public interface RegularCallBack {
        void finish(SpannableStringBuilder spannable);
    }

    public static SpannableStringBuilder getSpannable(String content, RegularCallBack callBack) {
        SpannableStringBuilder linked = new SpannableStringBuilder(content == null ? "" : content);
        Linkify.addLinks(linked, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        return linked;
    }
}
