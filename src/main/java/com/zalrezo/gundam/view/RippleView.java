/*
 * A layout that, when clicked, grows a translucent circle from its center over its children and
 * calls the completion listener when the circle ends. The normal click listener runs at once and
 * the completion listener about 200 ms later, which is why back taps finish a page only after the
 * ripple.
 */
package com.zalrezo.gundam.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/***
 * 点击时播放水波纹，播放完成后回调 OnRippleCompleteListener
 */
public class RippleView extends RelativeLayout {
    /**
     * In milliseconds; the tests idle the looper for 300 ms to get past it.
     */
    private static final int RIPPLE_DURATION = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private OnRippleCompleteListener onCompletionListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White at a low alpha, so the children stay visible under the circle.
        paint.setColor(0x33FFFFFF);
        // Needed so that touches on a plain layout lead to performClick.
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public boolean performClick() {
        // The radius runs from 0 to the longer side, so a 300 by 100 view gives 300. That is
        // enough to reach the corners from the center, which are about 158 away.
        ValueAnimator ripple = ValueAnimator.ofFloat(0, Math.max(getWidth(), getHeight()));
        ripple.setDuration(RIPPLE_DURATION);
        ripple.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On each frame, stores the new radius and redraws.
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ripple.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset so no circle stays drawn after the animation ends.
                radius = 0;
                invalidate();
                if (onCompletionListener != null) {
                    onCompletionListener.onComplete(RippleView.this);
                }
            }
        });
        ripple.start();
        // Returns at once, so the OnClickListener fires before the ripple ends.
        return super.performClick();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the circle lies on top of them.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
