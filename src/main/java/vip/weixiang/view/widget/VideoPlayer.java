/*
 * Extends the standard GSY video player so that each tap on the start icon first launches a
 * TaskRunnable on a new thread, then runs the normal start handling.
 */
package vip.weixiang.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.base.TaskRunnable;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.LinkedHashMap;

public final class VideoPlayer extends StandardGSYVideoPlayer {
    public static final int DEFAULT_MODE;
    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
    }

    public VideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        new LinkedHashMap();
    }

    public VideoPlayer(Context context) {
        super(context);
        new LinkedHashMap();
    }

    @Override
    public final void clickStartIcon() {
        (new Thread(new TaskRunnable(4, this))).start();
        super.clickStartIcon();
    }

    static {
        DEFAULT_MODE = 0;
    }
}
