package com.prirara.tribe.android.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.prirara.tribe.android.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The level bar that leaderboards and profiles draw: redrawn at will, filled to its share of the level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelProgressViewTest {

    @Test
    public void barRedrawsAndFillsItsShareOfTheWidth() {
        LevelProgressView bar = new LevelProgressView(RuntimeEnvironment.getApplication());
        // 140 lies 40% of the way from the level at 100 to the next at 200
        bar.setReputation(140);
        AppHarness.layout(bar, 200, 10);
        Bitmap screen = Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888);
        // Drawing three times checks that a redraw keeps the same fill; each frame starts from
        // white, so only the last one is counted.
        for (int frame = 0; frame < 3; frame++) {
            screen.eraseColor(Color.WHITE);
            bar.draw(new Canvas(screen));
        }
        int filled = 0;
        for (int x = 0; x < 200; x++) {
            // Row 5 is the middle of the 10 px tall bar.
            filled += screen.getPixel(x, 5) == Color.parseColor("#28BD88") ? 1 : 0;
        }
        // 40% of the 200 px width is 80 filled pixels.
        assertEquals(80, filled);
    }
}
