package com.dalbemex.satvir.candle.preferences;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.dalbemex.satvir.candle.R;

/**
 * A preference that holds a colour. A click opens a dialog whose palette picks a new colour;
 * pressing the panel that shows it applies it through onColorChanged.
 */
public class ColorPickerPreference extends Preference {

	private int mValue = 0;
	private boolean mAlphaSliderEnabled = false;

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		mValue = getPersistedInt(mValue);
	}

	public void setAlphaSliderEnabled(boolean enable) {
		mAlphaSliderEnabled = enable;
	}

	@Override
	protected void onClick() {
		final Dialog dialog = new Dialog(getContext());
		dialog.setTitle(R.string.dialog_color_picker);
		dialog.setContentView(R.layout.dialog_color_picker);
		final ColorPickerView picker = (ColorPickerView) dialog.findViewById(R.id.color_picker_view);
		final View newColorPanel = dialog.findViewById(R.id.new_color_panel);
		dialog.findViewById(R.id.old_color_panel).setBackgroundColor(mValue);

		picker.setAlphaSliderEnabled(mAlphaSliderEnabled);
		// 0 is held before any colour is chosen and after a reset: the palette then starts opaque.
		picker.setColor(mValue == 0 ? Color.BLACK : mValue);
		newColorPanel.setBackgroundColor(picker.getColor());
		picker.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {

			@Override
			public void onColorChanged(int color) {
				newColorPanel.setBackgroundColor(color);
			}
		});
		newColorPanel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onColorChanged(picker.getColor());
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Hands the colour to the OnPreferenceChangeListener as an Integer, then keeps and persists it
	 * unless the listener refuses it.
	 */
	public void onColorChanged(int color) {
		if (callChangeListener(Integer.valueOf(color))) {
			mValue = color;
			persistInt(color);
		}
	}

	public static String convertToARGB(int color) {
		return String.format("#%08X", color);
	}
}
