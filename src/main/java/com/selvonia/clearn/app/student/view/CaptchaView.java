/*
 * Draws a random captcha code as coloured text over a grey background with short random noise
 * lines, and lets callers check typed input against it. onDraw calls createBitmap, which builds
 * the code and bitmap only while code is null and otherwise reuses both, so the same code stays on
 * screen across redraws. onReDraw clears code and invalidates, which is the only way the shown
 * code changes. checkCode compares against whatever code the last draw produced.
 */
package com.selvonia.clearn.app.student.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class CaptchaView extends View {
    private static final int DEFAULT_CODE_LENGTH = 4;
    private static final char[] CHARS = {};
    /**
     * Null until the first draw and again after onReDraw; createBitmap uses null as its signal to
     * build a new code and bitmap.
     */
    private String code;
    private int mWidth;
    private int mHeight;
    /**
     * Cached image, kept even if the view is later resized, until onReDraw clears code.
     */
    private Bitmap bitmap;
    private Random random = new Random();

    public CaptchaView(Context context) {
        this(context, null);
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap createBitmap() {
        // Both sizes must be set before randomTextPaint runs, because it sizes text from mHeight;
        // Bitmap.createBitmap also rejects a zero width or height, so this needs a measured view.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        if (code == null) {
            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.GRAY);
            code = createCode(DEFAULT_CODE_LENGTH);
            for (int i = 0; i < code.length(); i++) {
                Paint paint = new Paint(randomTextPaint());
                // Characters go at sixths of the width on a baseline two thirds down, e.g. width
                // 300 gives x = 50, 100, 150, 200 for the four characters.
                canvas.drawText(code.charAt(i) + "", (i + 1) * mWidth / 6, mHeight * 2 / 3, paint);
            }
            for (int i = 0; i < 55; i++) {
                int x = random.nextInt(mWidth);
                int y = random.nextInt(mHeight);
                int stopX = random.nextInt(15);
                int stopY = random.nextInt(15);
                Paint paint = new Paint();
                paint.setColor(randomColor());
                // Each of the 55 noise strokes spans at most 14 px in each direction and is
                // shifted 20 px up from its random start point.
                canvas.drawLine(x, y - 20, x + stopX, y + stopY - 20, paint);
            }
        }
        return bitmap;
    }

    private String createCode(int codeLength) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < codeLength; i++) {
            buffer.append(random.nextInt(CHARS.length));
        }
        return buffer.toString();
    }

    private int randomColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    private Paint randomTextPaint() {
        Paint paint = new Paint();
        paint.setColor(randomColor());
        paint.setFakeBoldText(random.nextBoolean());
        // Text is two thirds of the view height, matching the baseline used in createBitmap.
        paint.setTextSize(mHeight * 2 / 3);
        return paint;
    }

    /**
     * Case-sensitive; returns false while no code has been drawn yet, and a null argument throws
     * NullPointerException.
     */
    public boolean checkCode(String code) {
        return code.equals(this.code);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(createBitmap(), 0, 0, null);
    }

    public void onReDraw() {
        // Clearing code makes the next onDraw create a fresh code and image; invalidate schedules
        // that draw.
        this.code = null;
        invalidate();
    }
}
