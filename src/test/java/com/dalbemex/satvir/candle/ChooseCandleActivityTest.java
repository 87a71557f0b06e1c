/*
 * Follows a skin choice from one end to the other. The main screen's menu starts the chooser, and
 * the test builds the chooser from that same intent. It taps the third cell, then checks the
 * stored name, that the chooser is finishing, and that the main screen shows skin 3 once it comes
 * back.
 */
package com.dalbemex.satvir.candle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseCandleActivityTest {

    @Test
    public void tapOnTheThirdSkinStoresItAndTheMainScreenShowsIt() {
        ActivityController<CandleMainActivity> main = CandleMainActivityTest.start();
        Menu menu = new PopupMenu(main.get(), main.get().findViewById(R.id.settings)).getMenu();
        main.get().onCreateOptionsMenu(menu);
        main.get().onOptionsItemSelected(menu.findItem(R.id.action_choose_candle));
        Intent choose = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChooseCandleActivity.class.getName(), choose.getComponent().getClassName());
        // Pausing and stopping the main screen here lets restart() replay its return from the
        // chooser later, which is when it reads the skin again.
        main.pause().stop();

        ChooseCandleActivity chooser = Robolectric.buildActivity(ChooseCandleActivity.class, choose).setup().get();
        GridView grid = chooser.findViewById(R.id.candleGridView);
        assertEquals(4, grid.getCount());
        assertEquals("Skin 3", ((TextView) grid.getChildAt(2).findViewById(R.id.textView1)).getText().toString());
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));

        assertEquals("skin3_candle", CandleMainActivityTest.prefs().getString("candle_type", null));
        assertTrue(chooser.isFinishing());
        main.restart().start().resume();
        // The colour the tests expect at (30, 60) of the skin3_candle picture.
        assertEquals(Color.rgb(40, 90, 200), CandleMainActivityTest.pixel(
                CandleMainActivityTest.view(main.get(), "candleImageView0").getDrawable(), 30, 60));
    }
}
