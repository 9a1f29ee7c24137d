// Small working stand-in of RongCloud IMKit's TextViewUtils for this app: returns the text at once and finds its
// links (web, e-mail, phone) on a worker thread, handing the linked text to the callback there.
package io.rong.imkit.utils;

import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextViewUtils {
    public interface RegularCallBack {
        void finish(SpannableStringBuilder spannable);
    }

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rong-text");
        t.setDaemon(true);
        return t;
    });

    public static SpannableStringBuilder getSpannable(String content, RegularCallBack callBack) {
        SpannableStringBuilder plain = new SpannableStringBuilder(content == null ? "" : content);
        worker.execute(() -> {
            SpannableStringBuilder linked = new SpannableStringBuilder(plain);
            Linkify.addLinks(linked, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            if (callBack != null) callBack.finish(linked);
        });
        return plain;
    }
}
