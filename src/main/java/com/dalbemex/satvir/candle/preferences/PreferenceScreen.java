/*
 * Shows the settings from R.xml.settings and copies each change into a private SharedPreferences
 * file named SharePreference under its own keys, committing every write at once. The three color
 * pickers store their chosen int as background, candle and flame. The blow and music checkboxes
 * store their value as a string, and the candle count is stored as a string and echoed in its
 * summary. A reset entry asks for confirmation, writes fixed values into that file, updates the
 * visible preferences, and relaunches the main activity with this screen on top.
 */
package com.dalbemex.satvir.candle.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;

import com.dalbemex.satvir.candle.CandleMainActivity;
import com.dalbemex.satvir.candle.R;

public class PreferenceScreen extends PreferenceActivity {

	/**
	 * Set in onCreate before any listener is registered, so every listener below can write through
	 * it.
	 */
	SharedPreferences prefs;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Relaunches the app's launcher activity with CLEAR_TOP, then System.exit ends the current
		// process.
		startActivity(getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName())
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		System.exit(0);
	}

	/**
	 * Finishes this screen, brings the main activity to the top with CLEAR_TOP, then opens a new
	 * PreferenceScreen over it, so the reset values are shown on freshly built screens.
	 */
	private void restartActivity() {
		finish();
		System.gc();
		Intent intent = new Intent(getApplicationContext(), CandleMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		Intent intent2 = new Intent(getApplicationContext(), PreferenceScreen.class);
		startActivity(intent2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This file is separate from the default store that the XML preferences persist to; the
		// listeners below copy values into it by hand.
		prefs = getSharedPreferences("SharePreference", Context.MODE_PRIVATE);
		addPreferencesFromResource(R.xml.settings);

		final ListPreference numberOfCandles = (ListPreference) findPreference("numberOfCandles");
		// A stored "0" is shown as "1 Candle(s)"; any other value such as "3" is shown as "3
		// Candle(s)".
		if (numberOfCandles.getValue().equals("0")) {
			numberOfCandles.setSummary("1 Candle(s)");
		} else {
			numberOfCandles.setSummary(numberOfCandles.getValue()
					+ " Candle(s)");
		}

		ColorPickerPreference backgroundColor = (ColorPickerPreference) findPreference("color1");
		backgroundColor.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				// newValue is turned into text and parsed back to an Integer before it is
				// formatted for the summary and stored.
				preference.setSummary(ColorPickerPreference
						.convertToARGB((Integer.valueOf(String
								.valueOf(newValue)))));
				Editor editor = prefs.edit();
				// The key here is background, not the preference key color1; the candle and flame
				// pickers follow the same pattern.
				editor.putInt("background",
						Integer.valueOf(String.valueOf(newValue)));
				editor.commit();

				return true;
			}
		});
		backgroundColor.setAlphaSliderEnabled(true);

		ColorPickerPreference candleColor = (ColorPickerPreference) findPreference("color2");
		candleColor.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				preference.setSummary(ColorPickerPreference
						.convertToARGB((Integer.valueOf(String
								.valueOf(newValue)))));
				Editor editor = prefs.edit();
				editor.putInt("candle",
						Integer.valueOf(String.valueOf(newValue)));
				editor.commit();

				return true;
			}
		});
		candleColor.setAlphaSliderEnabled(true);

		ColorPickerPreference flameColor = (ColorPickerPreference) findPreference("color3");
		flameColor.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				preference.setSummary(ColorPickerPreference
						.convertToARGB((Integer.valueOf(String
								.valueOf(newValue)))));
				Editor editor = prefs.edit();
				editor.putInt("flame",
						Integer.valueOf(String.valueOf(newValue)));
				editor.commit();

				return true;
			}
		});
		flameColor.setAlphaSliderEnabled(true);

		Preference resetBtn = findPreference("reset");

		resetBtn.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The button labelled No is registered as the positive button and only cancels;
				// the one labelled Yes is the negative button and does the reset.
				AlertDialog.Builder builder = new AlertDialog.Builder(PreferenceScreen.this);
				builder.setMessage("Reset settings to default values?")
						.setTitle("Reset Settings")
						.setCancelable(true)
						.setPositiveButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								})
						.setNegativeButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										((ColorPickerPreference) findPreference("color1"))
												.onColorChanged(0);
										((ColorPickerPreference) findPreference("color2"))
												.onColorChanged(0);
										((ColorPickerPreference) findPreference("color3"))
												.onColorChanged(0);

										// Every value is put into one editor and written by the
										// single commit below.
										Editor editor = prefs.edit();

										editor.putInt("candle", 0);
										editor.putInt("background", 0);
										editor.putInt("flame", 0);
										// The smoke key is written only here; no preference on
										// this screen sets it.
										editor.putInt("smoke", 0);
										// The stored string and the on-screen ListPreference are
										// both set so that they agree after the reset.
										editor.putString("numberOfCandles", "1");
										numberOfCandles.setValue("1");
										numberOfCandles.setSummary("1 Candle(s)");

										CheckBoxPreference play_music = (CheckBoxPreference) findPreference("music");
										// Stored as the string "false" to match what the checkbox
										// listeners write through String.valueOf.
										editor.putString("play_music", "false");
										play_music.setChecked(false);

										CheckBoxPreference detect_blow = (CheckBoxPreference) findPreference("blow");
										editor.putString("blow_detection",
												"false");
										detect_blow.setChecked(false);

										editor.commit();

										dialog.cancel();
										restartActivity();
									}
								});
						builder.show();
				return true;
			}
		});

		final Preference blowDetection = findPreference("blow");
		// The framework uses a default value only when the preference has no persisted value of
		// its own.
		blowDetection.setDefaultValue(prefs.getString("blow_detection", ""));
		blowDetection
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						Editor editor = prefs.edit();
						// String.valueOf on the Boolean from the checkbox gives "true" or "false".
						editor.putString("blow_detection",
								String.valueOf(newValue));
						editor.commit();

						return true;
					}
				});

		final Preference playMusic = findPreference("music");
		playMusic.setDefaultValue(prefs.getString("play_music", ""));

		playMusic
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						Editor editor = prefs.edit();
						editor.putString("play_music",
								String.valueOf(newValue));
						editor.commit();

						return true;
					}
				});

		final Preference numCandles = findPreference("numberOfCandles");
		numCandles.setDefaultValue(prefs.getString("numberOfCandles", "1"));

		numCandles
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						Editor editor = prefs.edit();
						editor.putString("numberOfCandles",
								String.valueOf(newValue));
						editor.commit();
						// The summary uses newValue because the ListPreference is not updated
						// until this listener returns true.
						numCandles.setSummary(newValue + " Candle(s)");
						return true;
					}
				});
	}

}
