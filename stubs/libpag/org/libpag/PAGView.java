// Stand-in for org.libpag.PAGView (Tencent libpag, native, not served here): a plain View replacement for this app
// that keeps the composition and play state and draws the composition's replaced images; called members only.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private PAGFile composition;
    private int repeatCount = 1;
    private boolean playing;
    private final Rect dst = new Rect();

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
        invalidate();
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void play() {
        // Only sets the flag: no frames advance and isPlaying stays true, whereas the library
        // stops after repeatCount plays.
        playing = composition != null;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composition == null) {
            return;
        }
        int count = composition.images.size();
        int i = 0;
        for (PAGImage image : composition.images.values()) {
            if (image != null) {
                int w = getWidth() / Math.max(count, 1);
                dst.set(i * w, 0, (i + 1) * w, getHeight());
                canvas.drawBitmap(image.bitmap, null, dst, null);
            }
            i++;
        }
    }
}
