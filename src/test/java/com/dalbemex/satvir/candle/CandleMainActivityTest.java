/*
 * Robolectric tests of the candle screen. Each test writes settings into the shared preferences
 * file, starts the activity through start(), and lets the flame timer produce frames with frames()
 * or by idling the looper. It then checks views found by name with view(), colours read back with
 * pixel() or flame(), and the intents the activity started. The helpers are static so the chooser
 * and settings tests can reuse them. ShadowMicrophone sets the recorder's loudness only in tests
 * that enable it through @Config.
 */
package com.dalbemex.satvir.candle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.dalbemex.satvir.candle.preferences.Music;
import com.dalbemex.satvir.candle.preferences.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * NATIVE graphics mode draws bitmaps and canvases for real, so getPixel returns what was actually
 * drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CandleMainActivityTest {

    /**
     * The colour the tests expect at (30, 60) of the skin2_candle picture, the point where candle
     * pictures are sampled.
     */
    static final int SKIN2 = Color.rgb(200, 30, 40);
    /** The upright frames are opaque, all red and no blue; their green varies from frame to frame. */
    static final int UPRIGHT_FLAME_MASK = 0xffff00ff;
    /**
     * The colour the tilt test expects from a tilted frame at the pixels it samples.
     */
    static final int TILTED_FLAME = Color.rgb(230, 40, 20);

    /** The microphone as Robolectric leaves it, but for the loudness that a test sets. */
    @Implements(MediaRecorder.class)
    public static class ShadowMicrophone extends ShadowMediaRecorder {
        /**
         * Static, so a test can set it before the activity creates its recorder.
         */
        static int maxAmplitude;
        /**
         * The shadow last asked for its level, kept so the destroy test can check that recorder's
         * state afterwards.
         */
        static ShadowMicrophone last;

        @Implementation
        protected int getMaxAmplitude() {
            last = this;
            return maxAmplitude;
        }
    }

    /**
     * The same file name and mode the chooser writes, so values put here are what the activity
     * reads when it starts.
     */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharePreference", Context.MODE_PRIVATE);
    }

    public static ActivityController<CandleMainActivity> start() {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // already showing.
        return Robolectric.buildActivity(CandleMainActivity.class).setup();
    }

    public static ImageView view(CandleMainActivity activity, String name) {
        // Candle, flame and smoke views are looked up by a name built from their index, so their
        // ids are resolved from that name at run time.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** Lets the flame timer tick, then runs the frames it sent on the main thread. */
    static void frames() throws InterruptedException {
        // The timer runs on its own thread, so real time has to pass for it to post frames before
        // the main looper is drained.
        Thread.sleep(250);
        ShadowLooper.idleMainLooper();
    }

    /** The colour at (x, y) of a drawable drawn at its own size. */
    public static int pixel(Drawable drawable, int x, int y) {
        // Drawn at the drawable's own size, so test coordinates are in the picture's pixels,
        // whatever scaling the view applies.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    static Bitmap flame(CandleMainActivity activity) {
        // The cast expects the flame view's current image to be a BitmapDrawable, which holds the
        // frame being shown.
        return ((BitmapDrawable) view(activity, "flamImageView0").getDrawable()).getBitmap();
    }

    @Test
    public void startShowsOneToThreeCandlesInTheChosenSkinOnBlack() {
        // Each pass stores a count and skin 2 and starts a fresh activity, then checks every
        // candle's picture for the skin colour.
        for (int candles = 1; candles <= 3; candles++) {
            prefs().edit().putString("numberOfCandles", String.valueOf(candles))
                    .putString("candle_type", "skin2_candle").commit();
            CandleMainActivity activity = start().get();

            for (int i = 0; i < candles; i++) {
                assertEquals(SKIN2, pixel(view(activity, "candleImageView" + i).getDrawable(), 30, 60));
            }
            // The view after the last candle must not exist, so the count is checked as exact and
            // not just as a minimum.
            assertNull(view(activity, "candleImageView" + candles));
            assertEquals(Color.BLACK,
                    ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
            assertNotNull(activity.findViewById(R.id.adView));
            assertNotNull(activity.findViewById(R.id.settings));
        }
    }

    @Test
    public void startPaintsTheBackgroundAndCandleColours() {
        prefs().edit().putInt("background", Color.BLUE).putInt("candle", Color.GREEN).commit();
        CandleMainActivity activity = start().get();

        assertEquals(Color.BLUE, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
        ImageView candle = view(activity, "candleImageView0");
        // (30, 60) lies on the candle body and takes the candle colour, while (2, 60) near the
        // left edge stays transparent, so the colour fills only the candle's shape and not its
        // whole rectangle.
        assertEquals(Color.GREEN, pixel(candle.getBackground(), 30, 60));
        assertEquals(Color.TRANSPARENT, pixel(candle.getBackground(), 2, 60));
    }

    @Test
    public void tapPutsTheFlameOutWithSmokeAndLightsItAgain() throws Exception {
        CandleMainActivity activity = start().get();
        frames();
        ImageView flame = view(activity, "flamImageView0");
        assertEquals(View.VISIBLE, flame.getVisibility());
        // The mask keeps alpha, red and blue and zeroes green, so a frame pixel of 0xFFFF8000
        // reads as 0xFFFF0000, opaque red.
        assertEquals(Color.RED, flame(activity).getPixel(30, 60) & UPRIGHT_FLAME_MASK);

        view(activity, "candleImageView0").performClick();
        assertEquals(View.INVISIBLE, flame.getVisibility());
        assertTrue(((AnimationDrawable) view(activity, "smokemageView0").getBackground()).isRunning());

        // Relighting needs frames() again before the frame is checked, because a new frame only
        // appears after the timer ticks.
        view(activity, "candleImageView0").performClick();
        frames();
        assertEquals(View.VISIBLE, flame.getVisibility());
        assertEquals(Color.RED, flame(activity).getPixel(30, 60) & UPRIGHT_FLAME_MASK);
    }

    @Test
    public void tapLeavesTheFlameLitWithBlowDetectionOn() throws Exception {
        // Stored as the string "true", the form the settings checkboxes write.
        prefs().edit().putString("blow_detection", "true").commit();
        CandleMainActivity activity = start().get();
        frames();

        view(activity, "candleImageView0").performClick();
        frames();
        assertEquals(View.VISIBLE, view(activity, "flamImageView0").getVisibility());
    }

    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void blowPutsTheFlamesOutOnlyWhenLoudWithBlowDetectionOn() throws Exception {
        // Divided by 2048 as SoundMeter does, 30000 gives about 14.6 and 20000 about 9.8; only the
        // louder level with detection on is expected to put both flames out.
        int[][] cases = {
                // blow detection on (1) or off (0), microphone level, flame left visible (1) or not (0)
                { 1, 30000, 0 },
                { 1, 20000, 1 },
                { 0, 30000, 1 },
        };
        for (int[] c : cases) {
            prefs().edit().putString("blow_detection", c[0] == 1 ? "true" : "false")
                    .putString("numberOfCandles", "2").commit();
            ShadowMicrophone.maxAmplitude = c[1];
            CandleMainActivity activity = start().get();
            frames();

            // Lets 300 ms of delayed main-thread work run before the flames are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            for (int i = 0; i < 2; i++) {
                assertEquals(c[2] == 1 ? View.VISIBLE : View.INVISIBLE,
                        view(activity, "flamImageView" + i).getVisibility());
            }
        }
    }

    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void destroyEndsTheFlameTimerAndReleasesTheMicrophone() throws Exception {
        // Threads alive before the start are removed, and java.util.Timer names its threads
        // "Timer-" and a number, which leaves only the timers this activity created.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<CandleMainActivity> controller = start();
        frames();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        // Exactly one, so a duplicate timer fails here as well as a missing one.
        assertEquals(1, timers.size());

        controller.pause().stop().destroy();
        // A timer thread ends only after its timer is cancelled; join gives it up to a second to
        // do so.
        timers.get(0).join(1000);
        assertFalse(timers.get(0).isAlive());
        // last is set only when getMaxAmplitude runs, so this also requires that the microphone
        // was read before destroy.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ShadowMicrophone.last.getState());
    }

    /** Sends one accelerometer reading, then one flame frame, as a phone's sensor does between frames. */
    static void tilt(CandleMainActivity activity, Sensor accelerometer, float x, float y) {
        // Draining first means the frame sent below is the last one shown when the pixels are
        // read.
        ShadowLooper.idleMainLooper();
        shadowOf(activity.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, 0 }).build());
        activity.sendMessage(0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tiltShowsTheTiltedFramesMirroredToTheRightAndYSetsTheHeight() throws Exception {
        // The accelerometer is registered before the start so that the activity can find it and
        // listen to it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(accelerometer);
        CandleMainActivity activity = start().get();
        // Put out, the candle's own timer sends no frames, so each frame below is the one the test sends.
        view(activity, "candleImageView0").performClick();

        // At row 30 the tilted frames lean left of the middle; the upright ones stand on it.
        tilt(activity, accelerometer, -3, 9);
        assertEquals(TILTED_FLAME, flame(activity).getPixel(12, 30));
        assertEquals(Color.TRANSPARENT, flame(activity).getPixel(47, 30));

        // Mirroring x from -3 to 3 moves the coloured pixel on row 30 from column 12 to column 47.
        tilt(activity, accelerometer, 3, 9);
        assertEquals(Color.TRANSPARENT, flame(activity).getPixel(12, 30));
        assertEquals(TILTED_FLAME, flame(activity).getPixel(47, 30));
        assertEquals(80, flame(activity).getHeight());

        // The tilted frame at y = 9 is 80 px high; the upright frame sent at x = 0, y = 3 is 500
        // px high and is sampled at row 250.
        tilt(activity, accelerometer, 0, 3);
        assertEquals(Color.RED, flame(activity).getPixel(30, 250) & UPRIGHT_FLAME_MASK);
        assertEquals(500, flame(activity).getHeight());
    }

    @Test
    public void flameColourTintsTheFlameFrames() throws Exception {
        prefs().edit().putInt("flame", Color.BLUE).commit();
        CandleMainActivity activity = start().get();
        frames();

        ImageView flame = view(activity, "flamImageView0");
        // The blue comes from the flame view's background; the frame image is transparent at that
        // point, so the background shows through.
        assertEquals(Color.BLUE, pixel(flame.getBackground(), 30, 60));
        assertEquals(Color.TRANSPARENT, pixel(flame.getDrawable(), 30, 60));
    }

    @Test
    public void musicLoopsWhileTheScreenShowsAndStopsOnPauseAndDestroy() {
        // The shadow player can only prepare and play a source after it has been given media info
        // for that source, here 1000 ms long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.tune),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] tune = new MediaPlayer[1];
        // Keeps the player the activity creates; tune[0] stays null if none is created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tune[0] = player);
        start();
        // Before play_music is set to "true", starting the screen creates no player.
        assertNull(tune[0]);

        prefs().edit().putString("play_music", "true").commit();
        ActivityController<CandleMainActivity> controller = start();
        assertTrue(tune[0].isPlaying());
        assertTrue(tune[0].isLooping());
        controller.pause();
        // Pausing turns the music off and resuming turns it back on; destroy leaves it off.
        assertFalse(Music.isMediaPlayerOn(controller.get()));
        controller.resume();
        assertTrue(Music.isMediaPlayerOn(controller.get()));
        controller.pause().stop().destroy();
        assertFalse(Music.isMediaPlayerOn(controller.get()));
    }

    @Test
    public void gearAndMenuItemsOpenTheirScreens() {
        CandleMainActivity activity = start().get();

        activity.findViewById(R.id.settings).performClick();
        assertEquals(PreferenceScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A PopupMenu supplies an empty Menu for the activity to fill, as the action bar would.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.settings)).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        // Each handled item returns true, and getNextStartedActivity takes the started intents one
        // by one.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        assertEquals(PreferenceScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_choose_candle)));
        assertEquals(ChooseCandleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
