/*
 * Launches the app through its splash screen against the local AppServer and waits until the main
 * screen's headline has text. It then prints every shown text and draws the whole window into a
 * PNG under target. The native graphics mode is what gives the drawing real pixels.
 */
package com.daldavel.guoxue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.daldavel.guoxue.business.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: the stand-in, then the app from its launcher screen; prints the main
 * screen's visible texts and writes a picture of it to target/screen.png.
 * Run with: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        MainActivity main = startApp();
        TextView headline = main.findViewById(R.id.today_headline_title);
        // The headline is filled from a server answer, so the looper runs until it has text;
        // printing earlier would miss it.
        idleUntil(() -> headline.getText().length() > 0);
        View screen = main.getWindow().getDecorView();
        System.out.println("== main screen ==");
        for (String text : visibleTexts(screen)) System.out.println(text);

        // The bitmap takes the decor view's laid-out size, which setup has already measured. PNG
        // is lossless, so the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getAbsolutePath());
    }
}
