/*
 * Keeps one shared instance that holds the current code text: a caller sets the code with setCode
 * and then asks createBitmap for a fresh image. Every call redraws with new random offsets and
 * line colours, so two images of the same code differ.
 */
package com.daldavel.guoxue.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：把 setCode 给出的文字画到一张小图上，并加几条干扰线
 */
public class ImageAuthUtil {

    private static final int WIDTH = 120;
    private static final int HEIGHT = 48;
    private static final int TEXT_SIZE = 30;
    private static final int LINE_COUNT = 4;

    private static ImageAuthUtil instance;

    private final Random random = new Random();

    private String code;

    public static synchronized ImageAuthUtil getInstance() {
        if (instance == null) {
            instance = new ImageAuthUtil();
        }
        return instance;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A WIDTH x HEIGHT pixel image of the current code: characters spread evenly across the width,
     * each with a small random vertical offset, then LINE_COUNT random grey lines on top. A null
     * code draws only the lines.
     */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TEXT_SIZE);
        paint.setFakeBoldText(true);
        paint.setColor(Color.rgb(40, 40, 120));
        if (code != null && code.length() > 0) {
            // Dividing by length + 1 spaces the characters at equal gaps with a margin at each
            // end: a 4-character code gives a step of 24 and centres at 24, 48, 72 and 96 px.
            float step = (float) WIDTH / (code.length() + 1);
            for (int i = 0; i < code.length(); i++) {
                String c = String.valueOf(code.charAt(i));
                float x = step * (i + 1) - paint.measureText(c) / 2;
                // (48 + 30) / 2 - 4 = 35, and adding nextInt(9) - 4, which falls in -4..4, puts
                // each baseline between 31 and 39.
                float y = (HEIGHT + TEXT_SIZE) / 2f - 4 + random.nextInt(9) - 4;
                canvas.drawText(c, x, y, paint);
            }
        }

        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            // Each channel stays below 160, so the lines never come close to the white background.
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }
}
