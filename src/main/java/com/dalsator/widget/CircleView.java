/*
 * Draws a circle outline with a filled wave clipped inside it; the wave's height follows
 * mWaterLevel, and optional text sits below the centre. startWave posts a runnable that advances
 * mPhase and redraws every 30 ms until stopWave clears mWaving. The setters store clamped or
 * defaulted values and invalidate. onDraw rebuilds both paths from the current view size on every
 * frame, so the view follows size changes.
 */
package com.dalsator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形水位控件：按水位画波浪，startWave 后波浪流动，中间显示流量文字
 */
public class CircleView extends View {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCirclePath = new Path();
    private final Path mWavePath = new Path();
    private float mWaterLevel;
    /**
     * Wave phase in radians, kept in [0, 2π) by the runnable.
     */
    private float mPhase;
    private String mFlowleft = "";
    /**
     * Stops startWave from posting a second loop, and ends the loop when it is cleared.
     */
    private boolean mWaving;

    private final Runnable mWaveRunnable = new Runnable() {

        @Override
        public void run() {
            // At 0.15 rad every 30 ms, one full wave cycle takes about 42 frames, roughly 1.26 s.
            mPhase = (mPhase + 0.15f) % (float) (2 * Math.PI);
            invalidate();
            // After stopWave, a frame that is already running still redraws but posts no next
            // frame.
            if (mWaving) {
                postDelayed(this, 30);
            }
        }
    };

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * density);
        mCirclePaint.setColor(0xFF1FB5AD);
        mWavePaint.setColor(0xFF9FE3DF);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text follow the user's font-size setting.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 水位 0..1
     */
    public void setmWaterLevel(float waterLevel) {
        // Clamped to 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
        mWaterLevel = Math.max(0f, Math.min(1f, waterLevel));
        invalidate();
    }

    public void startWave() {
        if (!mWaving) {
            mWaving = true;
            post(mWaveRunnable);
        }
    }

    public void stopWave() {
        mWaving = false;
        // Drops a frame that is already queued, so the animation stops at once.
        removeCallbacks(mWaveRunnable);
    }

    public void setFlowleft(String flowleft) {
        mFlowleft = flowleft == null ? "" : flowleft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves one stroke width of margin. Before layout the width is 0, r is
        // negative, and nothing is drawn.
        float r = Math.min(cx, cy) - mCirclePaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        float left = cx - r;
        // Level 0 puts the surface at the bottom (cy + r) and level 1 at the top (cy - r); for
        // example, r = 100 and level 0.25 give cy + 50.
        float waterY = cy + r - 2 * r * mWaterLevel;
        // The amplitude is 6% of the radius but shrinks near empty or full. For example, r = 100
        // at level 0.01 gives min(6, 2) = 2, and at exactly 0 or 1 the surface is flat.
        float amplitude = Math.min(r * 0.06f, 2 * r * Math.min(mWaterLevel, 1 - mWaterLevel));

        mWavePath.reset();
        // Starting and ending on the bottom edge makes the closed path cover everything below the
        // surface; the circle clip trims it.
        mWavePath.moveTo(left, cy + r);
        // Samples every 4 px. The sine period is 2r, so one full wave spans the circle's diameter.
        for (float x = left; x <= cx + r; x += 4) {
            mWavePath.lineTo(x, waterY + amplitude * (float) Math.sin(Math.PI * (x - left) / r + mPhase));
        }
        mWavePath.lineTo(cx + r, cy + r);
        mWavePath.close();

        mCirclePath.reset();
        mCirclePath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mCirclePath);
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, mCirclePaint);

        if (mFlowleft.length() > 0) {
            // The text's baseline sits half a radius below the centre.
            canvas.drawText(mFlowleft, cx, cy + r / 2, mTextPaint);
        }
    }
}
