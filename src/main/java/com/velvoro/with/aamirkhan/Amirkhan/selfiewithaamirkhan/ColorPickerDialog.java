/*
 * Shows a ColorPickerView, preset to a starting color, inside an alert dialog with OK and Cancel
 * buttons. Both buttons go to one shared click listener. OK reads the picker's current color,
 * hands it to the callback given at construction and dismisses the dialog. Cancel only dismisses,
 * so the callback is never called on cancel.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {

  public interface OnColorPickedListener {
    void onColorPicked(int color);
  }

  // 확인 버튼을 눌렀을 때 선택된 색상을 전달하는 콜백.
  private final OnColorPickedListener callback;

  // 색상 피커 뷰.
  // ColorPickerView 의 Instance.
  private ColorPickerView colorPicker;

  public ColorPickerDialog(Context context, int color, OnColorPickedListener callback) {
    super(context);

    // 리스너 인스턴스 연결.
    this.callback = callback;

    RelativeLayout container = new RelativeLayout(context);
    ActionBar.LayoutParams params = new ActionBar.LayoutParams(
        ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

    // 색상 피커 뷰 객체 생성.
    colorPicker = new ColorPickerView(context);
    colorPicker.setColor(color);
    container.addView(colorPicker, params);

    // The listener field is already set at this point, because field initializers run right after
    // super(context) and before the rest of this constructor body.
    setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), listener);
    setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), listener);

    setView(container);
  }

  // 색상 피커 뷰와 Dialog 를 연결하는 리스너.
  private DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      switch(which) {
        case DialogInterface.BUTTON_NEGATIVE:
          dialog.dismiss();
          break;

        case DialogInterface.BUTTON_POSITIVE:
          // The color is read at the moment OK is pressed, so only the picker's final state
          // reaches the callback.
          int color = colorPicker.getColor();
          callback.onColorPicked(color);
          dialog.dismiss();
          break;

        default:
          break;
      }
    }
  };
}
