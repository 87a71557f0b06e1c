/*
 * Draws an HSV colour picker and turns touches into a colour. hsv and alpha hold all of the colour
 * state: setColor fills them, touches change them, and getColor builds an ARGB int from them,
 * using alpha only while the alpha bar is enabled. onDraw and onTouchEvent both call layoutParts
 * first, so drawing and hit-testing use the same rectangles for the current size. A touch that
 * lands in a part invalidates the view and passes the new colour to the listener, if one is set.
 */
package com.dalbemex.satvir.candle.preferences;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour picker dialog's palette: a square of saturation (left to right) and brightness (top to
 * bottom) for the hue chosen on the bar at its right, and, when enabled, an alpha bar below them. A
 * touch on any of the three changes the colour and tells the listener.
 */
public class ColorPickerView extends View {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	/** The hue bar's colours from top to bottom, hue 0 to 360. */
	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
			Color.MAGENTA, Color.RED };

	/**
	 * Hue in degrees from 0 to 360, then saturation and value from 0 to 1; the start values give
	 * white, whatever the hue.
	 */
	private final float[] hsv = { 0f, 0f, 1f };
	private int alpha = 0xff;
	private boolean alphaSliderEnabled = false;
	private OnColorChangedListener listener;
	private final Paint paint = new Paint();
	private final RectF squareRect = new RectF();
	private final RectF hueRect = new RectF();
	private final RectF alphaRect = new RectF();
	/** The part where the touch began, so that a drag goes on changing that part alone. */
	private RectF touched;

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		alpha = Color.alpha(color);
		Color.colorToHSV(color, hsv);
		invalidate();
	}

	public int getColor() {
		// With the bar off the colour is always opaque, whatever alpha setColor took:
		// setColor(0x80FF0000) then getColor() gives 0xFFFF0000.
		return Color.HSVToColor(alphaSliderEnabled ? alpha : 0xff, hsv);
	}

	public void setAlphaSliderEnabled(boolean enabled) {
		alphaSliderEnabled = enabled;
		invalidate();
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	private void layoutParts() {
		// An 8 dp gap separates the square from both bars. For 400 by 300 px at density 2 with the
		// alpha bar: gap 16, square 0..324 by 0..240, hue bar 340..400 by 0..240, alpha bar 0..400
		// by 256..300.
		float gap = 8 * getResources().getDisplayMetrics().density;
		float bottom = alphaSliderEnabled ? getHeight() * 0.8f : getHeight();
		float hueLeft = getWidth() * 0.85f;
		squareRect.set(0, 0, hueLeft - gap, bottom);
		hueRect.set(hueLeft, 0, getWidth(), bottom);
		alphaRect.set(0, bottom + gap, getWidth(), getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		layoutParts();
		// The hue at full saturation and value; multiplying the across gradient (white to this
		// hue) by the down gradient (white to black) gives each point's saturation and value.
		int pureHue = Color.HSVToColor(new float[] { hsv[0], 1f, 1f });
		paint.setShader(new ComposeShader(
				new LinearGradient(squareRect.left, 0, squareRect.right, 0, Color.WHITE, pureHue, Shader.TileMode.CLAMP),
				new LinearGradient(0, squareRect.top, 0, squareRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP),
				PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(squareRect, paint);
		paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, HUES, null, Shader.TileMode.CLAMP));
		canvas.drawRect(hueRect, paint);
		if (alphaSliderEnabled) {
			int opaque = Color.HSVToColor(hsv);
			// Masking with 0x00ffffff keeps the RGB and sets alpha to 0, so the bar fades from the
			// current colour fully transparent to the same colour opaque.
			paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque & 0x00ffffff, opaque,
					Shader.TileMode.CLAMP));
			canvas.drawRect(alphaRect, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		layoutParts();
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only ACTION_DOWN chooses the part; later MOVE and UP events keep changing that part
			// even outside its bounds, because the fractions below are clamped.
			if (squareRect.contains(x, y)) {
				touched = squareRect;
			} else if (hueRect.contains(x, y)) {
				touched = hueRect;
			} else if (alphaSliderEnabled && alphaRect.contains(x, y)) {
				touched = alphaRect;
			} else {
				touched = null;
			}
		}
		if (touched == null) {
			// A touch that began outside every part is declined, and so are all its later events.
			return false;
		}
		// Position inside the part as fractions from 0 to 1: on a hue bar 240 px high, y = 120
		// gives down = 0.5 and so hue 180.
		float across = Math.max(0f, Math.min(1f, (x - touched.left) / touched.width()));
		float down = Math.max(0f, Math.min(1f, (y - touched.top) / touched.height()));
		if (touched == squareRect) {
			hsv[1] = across;
			hsv[2] = 1f - down;
		} else if (touched == hueRect) {
			// The modulo folds the bottom edge, down = 1, back to hue 0 instead of 360.
			hsv[0] = (down * 360f) % 360f;
		} else {
			// Across = 0.5 gives round(127.5) = 128, that is 0x80.
			alpha = Math.round(across * 255);
		}
		invalidate();
		if (listener != null) {
			listener.onColorChanged(getColor());
		}
		return true;
	}
}
