package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.app.Application;
import android.graphics.Color;

/**
 * The editor's image adjustments: the last progress of its opacity, brightness and contrast bars.
 * The editor makes a new instance each time it opens, so the values start at these defaults.
 */
public class AppSettings extends Application {
  // The opacity bar's progress.
  private float opacity = 100f;

  // 펜의 색.
  private int paintColor = Color.RED;

  /**
   * Has no getter or setter here.
   */
  private int mode = 0;

  /**
   * Brightness and contrast both start at 50 until a setter changes them.
   */
  private float brightness = 50;
  private float contrast = 50;

  public float getBrightness() {
    return brightness;
  }

  public void setBrightness(float brightness) {
    this.brightness = brightness;
  }

  public float getOpacity() {
    return opacity;
  }

  public void setOpacity(float opacity) {
    this.opacity = opacity;
  }

  public float getContrast() {
    return contrast;
  }

  public void setContrast(float contrast) {
    this.contrast = contrast;
  }
}
