package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a colour field over a swatch of the picked colour. Across the field the hue runs from red
 * back to red; down it the colour goes from white to full at the middle, then on to black. A touch
 * on the field picks the colour under the finger.
 */
public class ColorPickerView extends View {
  // The swatch takes this share of the height at the bottom.
  private static final float SWATCH_SHARE = 0.2f;

  private final Paint swatchPaint = new Paint();
  private Bitmap field;
  /**
   * Starts white until a touch or setColor changes it.
   */
  private int color = Color.WHITE;

  public ColorPickerView(Context context) {
    super(context);
    // 240 dp in pixels. At density 2 this is 480 px.
    setMinimumHeight((int) (240 * context.getResources().getDisplayMetrics().density));
  }

  public void setColor(int color) {
    this.color = color;
    invalidate();
  }

  public int getColor() {
    return color;
  }

  /**
   * Truncated to whole pixels. A 300 px tall view gives 240 px of field and 60 px of swatch.
   */
  private int fieldHeight() {
    return (int) (getHeight() * (1 - SWATCH_SHARE));
  }

  /**
   * The colour at a point of a field of the given size: x gives the hue, the upper half of y the
   * saturation and the lower half the value.
   */
  static int colorAt(float x, float y, int width, int height) {
    float hue = 360f * Math.min(Math.max(x / width, 0f), 1f);
    // depth runs from 0 at the top to 2 at the bottom. At a quarter of the height it is 0.5,
    // giving saturation 0.5 and value 1.
    float depth = Math.min(Math.max(2 * y / height, 0f), 2f);
    float saturation = Math.min(depth, 1f);
    // Below the middle, value falls from 1 to 0. Depth 1.5 gives value 0.5.
    float value = depth <= 1f ? 1f : 2f - depth;
    // The right edge gives hue 360; % 360 turns it back into red at 0.
    return Color.HSVToColor(new float[] { hue % 360f, saturation, value });
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    int fh = fieldHeight();
    // Cleared first, so a size with no field area draws no bitmap instead of one built for the old
    // size.
    field = null;
    // createBitmap throws on a zero width or height, so an empty field is skipped.
    if (w > 0 && fh > 0) {
      int[] pixels = new int[w * fh];
      for (int y = 0; y < fh; y++) {
        for (int x = 0; x < w; x++) {
          // colorAt runs once per pixel on every size change. A 1080 x 1536 field means about 1.66
          // million calls.
          pixels[y * w + x] = colorAt(x, y, w, fh);
        }
      }
      field = Bitmap.createBitmap(pixels, w, fh, Bitmap.Config.ARGB_8888);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (field != null) {
      canvas.drawBitmap(field, 0, 0, null);
    }
    swatchPaint.setColor(color);
    canvas.drawRect(0, fieldHeight(), getWidth(), getHeight(), swatchPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    // Touches on the swatch change nothing but are still consumed.
    if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
        && event.getY() < fieldHeight()) {
      setColor(colorAt(event.getX(), event.getY(), getWidth(), fieldHeight()));
    }
    // Returning true for every event, DOWN included, keeps the MOVE events of the gesture coming.
    return true;
  }
}
