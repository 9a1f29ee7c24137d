// Small working stand-in of RongCloud IMKit's resource ids for this app: as in a merged library R, the ids are the
// app's own (com.innerchat.android.R); only the ids the app reads.
package io.rong.imkit;

public final class R {
    public static final class id {
        public static final int tv_title = com.innerchat.android.R.id.tv_title;
        public static final int ll_content = com.innerchat.android.R.id.ll_content;
    }
}
