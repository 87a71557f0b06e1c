/*
 * Drives the settings screen the way a user does: tap() clicks a preference's row by key, touch()
 * sends touches to the colour palette, and pickRed() runs a whole pick. Each test then checks what
 * landed in the shared preferences file and the summaries shown. Screen keys differ from storage
 * keys: color1, color2 and color3 write background, candle and flame, and blow and music write
 * blow_detection and play_music.
 */
package com.dalbemex.satvir.candle.preferences;

import static com.dalbemex.satvir.candle.CandleMainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalbemex.satvir.candle.CandleMainActivity;
import com.dalbemex.satvir.candle.CandleMainActivityTest;
import com.dalbemex.satvir.candle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferenceScreenTest {

	static PreferenceScreen open() {
		return Robolectric.buildActivity(PreferenceScreen.class).setup().get();
	}

	/** Taps the row of the preference with this key, as a finger on the settings list does. */
	static void tap(PreferenceScreen screen, String key) {
		ListView list = screen.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				// Position and id are both the index, and no row view is passed, so the row need
				// not be on screen.
				list.performItemClick(null, i, i);
			}
		}
		// Drains the looper so any dialog or write the click posted is done before the caller
		// looks.
		ShadowLooper.idleMainLooper();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Opens the picker, drags to the palette's top right corner (opaque red) and applies it. */
	static void pickRed(PreferenceScreen screen, String key) {
		tap(screen, key);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View palette = dialog.findViewById(R.id.color_picker_view);
		// The down at (10, 10) falls in the square, so the move far right and above is clamped to
		// its top right corner: saturation 1, value 1. The hue stays 0 because a picker holding 0
		// opens as black, whose hue is 0.
		touch(palette, MotionEvent.ACTION_DOWN, 10, 10);
		touch(palette, MotionEvent.ACTION_MOVE, 1000, -1000);
		touch(palette, MotionEvent.ACTION_UP, 1000, -1000);
		dialog.findViewById(R.id.new_color_panel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void choosingTwoCandlesWritesTheCountAndSummary() {
		PreferenceScreen screen = open();
		// Before any choice the summary reads one candle.
		assertEquals("1 Candle(s)", screen.findPreference("numberOfCandles").getSummary().toString());

		tap(screen, "numberOfCandles");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Row 1 is the second entry, two candles, which is stored as the string "2".
		dialog.getListView().performItemClick(null, 1, 1);
		ShadowLooper.idleMainLooper();

		assertEquals("2", prefs().getString("numberOfCandles", null));
		assertEquals("2", ((ListPreference) screen.findPreference("numberOfCandles")).getValue());
		assertEquals("2 Candle(s)", screen.findPreference("numberOfCandles").getSummary().toString());
	}

	@Test
	public void eachColourPickerWritesItsColourAndSummary() {
		PreferenceScreen screen = open();
		String[][] pickers = { { "color1", "background" }, { "color2", "candle" }, { "color3", "flame" } };
		for (String[] picker : pickers) {
			pickRed(screen, picker[0]);
			assertEquals(Color.RED, prefs().getInt(picker[1], 0));
			// The summary is the colour formatted with %08X: 0xFFFF0000 gives #FFFF0000.
			assertEquals("#FFFF0000", screen.findPreference(picker[0]).getSummary().toString());
		}
	}

	@Test
	public void alphaSliderAndOldColourPanelInThePickerDialog() {
		PreferenceScreen screen = open();
		pickRed(screen, "color1");

		tap(screen, "color1");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(Color.RED, ((ColorDrawable) dialog.findViewById(R.id.old_color_panel)
				.getBackground()).getColor());
		View palette = dialog.findViewById(R.id.color_picker_view);
		// The alpha slider lies along the bottom of the palette: its middle gives half alpha.
		touch(palette, MotionEvent.ACTION_DOWN, 1, palette.getHeight() - 2);
		// Across = 0.5 gives round(127.5) = 128, or 0x80, with hue, saturation and value still
		// red, hence 0x80FF0000. With the alpha bar off the square would reach the bottom, and
		// this touch would land there instead.
		touch(palette, MotionEvent.ACTION_MOVE, palette.getWidth() / 2f, palette.getHeight() - 2);
		dialog.findViewById(R.id.new_color_panel).performClick();

		assertEquals(0x80FF0000, prefs().getInt("background", 0));
		assertEquals("#80FF0000", screen.findPreference("color1").getSummary().toString());
	}

	@Test
	public void checkboxesWriteTrueAndFalse() {
		PreferenceScreen screen = open();
		String[][] boxes = { { "blow", "blow_detection" }, { "music", "play_music" } };
		for (String[] box : boxes) {
			tap(screen, box[0]);
			assertEquals("true", prefs().getString(box[1], null));
			tap(screen, box[0]);
			assertEquals("false", prefs().getString(box[1], null));
		}
	}

	@Test
	public void resetYesWritesTheDefaultsAndReopensAndNoKeepsTheValues() {
		PreferenceScreen screen = open();
		pickRed(screen, "color1");
		tap(screen, "blow");

		tap(screen, "reset");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Color.RED, prefs().getInt("background", 0));
		assertEquals("true", prefs().getString("blow_detection", null));
		assertFalse(screen.isFinishing());

		tap(screen, "reset");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The -1 fallbacks show that 0 is really stored for each colour, and the picker then opens
		// it as opaque black.
		assertEquals(0, prefs().getInt("background", -1));
		assertEquals(0, prefs().getInt("candle", -1));
		assertEquals(0, prefs().getInt("flame", -1));
		assertEquals("1", prefs().getString("numberOfCandles", null));
		assertEquals("false", prefs().getString("blow_detection", null));
		assertEquals("false", prefs().getString("play_music", null));
		assertTrue(screen.isFinishing());
		// The most recent first: the settings screen opened anew over the main screen.
		assertEquals(PreferenceScreen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(CandleMainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void candleColourPickedShowsOnTheMainScreen() {
		// The pick is stored as an int that the main screen reads on start, so the candle body at
		// (30, 60) shows red.
		pickRed(open(), "color2");

		CandleMainActivity main = CandleMainActivityTest.start().get();
		ImageView candle = CandleMainActivityTest.view(main, "candleImageView0");
		assertEquals(Color.RED, CandleMainActivityTest.pixel(candle.getBackground(), 30, 60));
	}
}
