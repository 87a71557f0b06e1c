/*
 * Places a widget with the button layout through Robolectric's widget manager and clicks its
 * button as a finger on the home screen would. It then checks that the next activity the app
 * started is the candle screen.
 */
package com.dalbemex.satvir.candle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void placedWidgetsButtonOpensTheCandles() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widgetId = widgets.createWidget(Widget.class, R.layout.widget_button_layout);
        View button = widgets.getViewFor(widgetId).findViewById(R.id.widget_button);
        assertNotNull(button);

        button.performClick();
        // Drains the main looper so that any work the click posted has run before the started
        // activity is read.
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CandleMainActivity.class.getName(), started.getComponent().getClassName());
    }
}
