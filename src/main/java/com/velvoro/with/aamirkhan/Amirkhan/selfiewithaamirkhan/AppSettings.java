package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.app.Application;
import android.graphics.Color;

/**
 * Process-wide drawing settings that last as long as the app process. Values reset to these
 * defaults whenever the process restarts.
 */
public class AppSettings extends Application {
  // 펜의 굵기.
  private float strokeWidth = 100f;

  // 펜의 색.
  private int paintColor = Color.RED;

  /**
   * Has no getter or setter here.
   */
  private int mode = 0;

  /**
   * Both offsets start at 50 until a setter changes them.
   */
  private float offsetX = 50;
  private float offsetY = 50;

  public float getOffsetX() {
    return offsetX;
  }

  public void setOffsetX(float offsetX) {
    this.offsetX = offsetX;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public float getOffsetY() {
    return offsetY;
  }

  public void setOffsetY(float offsetY) {
    this.offsetY = offsetY;
  }
}
