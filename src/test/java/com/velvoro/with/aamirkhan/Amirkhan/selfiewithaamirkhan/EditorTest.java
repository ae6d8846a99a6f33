/*
 * Drives the frames screen and the editor through Robolectric. A grey photo is planted in the
 * static ChoosephotoActivity.frameBitmap, a frame is tapped, and the started intent builds the
 * editor. The tests then check frame choice, touch gestures, effect bars, the text tools and
 * colour picker, the font screen, saving and sharing. They check views, pixels, preferences and
 * recorded intents and toasts.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActivityChooserModel;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics gives bitmaps real pixel data, so getPixel, eraseColor and decodeFile return
 * actual colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
  /** The border colours of the frames a to j. */
  private static final int[] FRAME_COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
      0xFF00ACC1, 0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41};
  /**
   * Each colour channel is 0x64, which is 100, the grey that the brightness and contrast figures
   * below start from.
   */
  private static final int GREY = 0xFF646464;

  private final Context context = RuntimeEnvironment.getApplication();

  /** The app's folder of saved pictures, as the saved pictures screen sets it when it starts. */
  private static File savedFolder() {
    // Storage is marked mounted before the saved pictures screen starts, since that screen's
    // folder field is read right after setup.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    return Robolectric.buildActivity(ViewActivity.class).setup().get().folder;
  }

  /** The frames screen, after a grey 320x240 photo was chosen on the home screen. */
  private FramesActivity framesScreen() {
    // frameBitmap is static state that the editor later shows, so it is set before the frames
    // screen is built. Each call replaces it with a fresh grey 320x240 bitmap.
    ChoosephotoActivity.frameBitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
    ChoosephotoActivity.frameBitmap.eraseColor(GREY);
    return Robolectric.buildActivity(FramesActivity.class).setup().get();
  }

  /** Taps frame n (1 to 10) on the frames screen and starts the editor that the tap asks for. */
  private ActivityController<EditActivity> editor(int n) {
    FramesActivity frames = framesScreen();
    // Resolves the id by name, so n = 3 finds image3. The click's started activity is recorded by
    // the shadow rather than launched.
    frames.findViewById(context.getResources().getIdentifier("image" + n, "id", context.getPackageName()))
        .performClick();
    // Building the editor from the recorded intent gives it the same extras, such as pos.
    return Robolectric.buildActivity(EditActivity.class, shadowOf(frames).getNextStartedActivity()).setup();
  }

  private static void idle() {
    // Runs the tasks posted to the main looper, needed where a click's effect arrives through the
    // looper rather than at once.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static int frameColor(EditActivity editor) {
    // Top-left pixel of the foreground frame bitmap, compared against the border colours in
    // FRAME_COLORS.
    return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.fg)).getDrawable()).getBitmap().getPixel(0, 0);
  }

  private static int previewPixel(EditActivity editor) {
    // A pixel of the photo preview, compared after each effect bar change.
    return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.one1)).getDrawable()).getBitmap().getPixel(5, 5);
  }

  /** A touch event with one pointer for each x, y pair. */
  private static MotionEvent touch(int action, float... xy) {
    // Two values per pointer, so (100, 100, 200, 100) gives pointers 0 and 1. A trailing odd value
    // is ignored.
    int count = xy.length / 2;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    // Times, meta state, button state, device, edge flags, source and flags are 0, and both
    // precisions are 1.
    return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  private static float[] matrixValues(ImageView view) {
    // The nine values come back row by row, read through the Matrix index constants such as
    // MTRANS_X.
    float[] values = new float[9];
    view.getImageMatrix().getValues(values);
    return values;
  }

  private static <T extends View> T find(View root, Class<T> type) {
    // Depth-first search that returns the first match in child order, or null if none is found.
    if (type.isInstance(root)) {
      return type.cast(root);
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      T found = find(((ViewGroup) root).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Touches the colour field at the given share of its width, halfway down, and presses a button. */
  private static void pickColour(float widthShare, int button) {
    idle();
    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
    ColorPickerView field = find(picker.getWindow().getDecorView(), ColorPickerView.class);
    // The field is the top 0.8 of the view, so 0.4 of the height is its middle. There colorAt gets
    // depth 1, so saturation and value are 1. Width share 0 gives hue 0, which is red, and 2/3
    // gives hue 240, which is blue.
    field.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, field.getWidth() * widthShare, field.getHeight() * 0.4f));
    picker.getButton(button).performClick();
    idle();
  }

  private static void assertColorNear(int expected, int actual) {
    // Shifts 0, 8 and 16 compare blue, green and red, each within 24. Alpha is not compared.
    for (int shift = 0; shift < 24; shift += 8) {
      assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 24);
    }
  }

  /** Frame N opens the editor at pos N-1 with the chosen photo under frame N. */
  @Test
  public void tappedFrameOpensEditorWithPhotoUnderIt() {
    EditActivity editor = editor(3).get();
    // Frame 3 gives pos 2, a zero-based index.
    assertEquals(2, editor.getIntent().getIntExtra("pos", -1));
    assertEquals(FRAME_COLORS[2], frameColor(editor));
    assertSame(ChoosephotoActivity.frameBitmap,
        ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.one1)).getDrawable()).getBitmap());
    // A second editor checks the last frame, 10, against the last colour.
    assertEquals(FRAME_COLORS[9], frameColor(editor(10).get()));
  }

  /** The frames screen's menu hands the store link to its share provider. */
  @Test
  public void framesMenuSharesStoreLink() {
    FramesActivity frames = framesScreen();
    // The share provider's intent is read back from its chooser model under the default history
    // file.
    Intent shared = ActivityChooserModel.get(frames, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
    assertEquals(Intent.ACTION_SEND, shared.getAction());
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
  }

  /** A drag moves the photo; a pinch scales it and a turn of the two fingers rotates it. */
  @Test
  public void touchesMoveScaleAndRotatePhoto() {
    ImageView photo = editor(1).get().findViewById(R.id.one1);
    photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
    photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 110));
    photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 110));
    // A drag of 30 across and 10 down from an untouched matrix leaves exactly that translation.
    assertEquals(30, matrixValues(photo)[Matrix.MTRANS_X], 0.01f);
    assertEquals(10, matrixValues(photo)[Matrix.MTRANS_Y], 0.01f);

    photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
    // The pointer index 1 is shifted into the action bits, so this marks the second finger coming
    // down.
    photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
        100, 100, 200, 100));
    photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 250, 100));
    // The distance between the fingers grows from 100 to 150, giving a scale of 1.5.
    assertEquals(1.5f, matrixValues(photo)[Matrix.MSCALE_X], 0.01f);
    // The second finger turns a quarter round the first, back to the starting distance.
    photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
    // A quarter turn at scale 1 leaves cos 90, which is 0, on the diagonal and a magnitude of 1 in
    // the skew entry. abs makes the check hold for either direction of turn.
    assertEquals(0, matrixValues(photo)[Matrix.MSCALE_X], 0.01f);
    assertEquals(1, Math.abs(matrixValues(photo)[Matrix.MSKEW_X]), 0.01f);
  }

  /** The frame button opens and closes the popup; a thumbnail sets its frame and closes it. */
  @Test
  public void framePopupTogglesAndSetsFrame() {
    EditActivity editor = editor(1).get();
    View popup = editor.findViewById(R.id.popup);
    View frameButton = editor.findViewById(R.id.effectbtn);
    frameButton.performClick();
    assertEquals(View.VISIBLE, popup.getVisibility());
    frameButton.performClick();
    // A second press of the same button hides the popup again.
    assertEquals(View.GONE, popup.getVisibility());
    frameButton.performClick();
    // The fourth thumbnail selects FRAME_COLORS[3] and closes the popup without another press of
    // the frame button.
    editor.findViewById(R.id.image4).performClick();
    assertEquals(View.GONE, popup.getVisibility());
    assertEquals(FRAME_COLORS[3], frameColor(editor));
  }

  /** The opacity, brightness and contrast bars change the preview. */
  @Test
  public void effectBarsChangePreview() {
    EditActivity editor = editor(1).get();
    editor.findViewById(R.id.loadeffects).performClick();
    Dialog effects = ShadowDialog.getLatestDialog();
    ((SeekBar) effects.findViewById(R.id.seekbar_opacity)).setProgress(50);
    // A progress of 50 gives the preview an alpha of 0.5.
    assertEquals(0.5f, editor.findViewById(R.id.one1).getAlpha(), 0.001f);
    // Brightness 177 adds 50 to each channel of the grey 100; contrast 192 doubles it.
    ((SeekBar) effects.findViewById(R.id.seekbar_brightness)).setProgress(177);
    // 0x96 is 150, the grey 100 plus 50.
    assertColorNear(0xFF969696, previewPixel(editor));
    ((SeekBar) effects.findViewById(R.id.contrastr_brightness)).setProgress(192);
    // 0xC8 is 200, double the grey 100.
    assertColorNear(0xFFC8C8C8, previewPixel(editor));
    // The shared source bitmap still holds GREY at the same pixel, so the bars change only the
    // preview.
    assertEquals(GREY, ChoosephotoActivity.frameBitmap.getPixel(5, 5));
  }

  /** The text dialog sets the name (draggable), its size and colour, and opens the styles. */
  @Test
  public void textDialogSetsNameSizeColourAndStyle() {
    EditActivity editor = editor(1).get();
    TextView name = editor.findViewById(R.id.editt);
    editor.findViewById(R.id.loadtext).performClick();
    AlertDialog tools = ShadowAlertDialog.getLatestAlertDialog();

    tools.findViewById(R.id.img1).performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    // nameInput is a field of the editor that the question dialog reads once its positive button
    // is pressed.
    editor.nameInput.setText("Asha");
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("Asha", name.getText().toString());
    name.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 80));
    // The move lands the text centred on the finger across, so x is 60 less half its width.
    assertEquals(60 - name.getWidth() / 2f, name.getX(), 0.01f);

    tools.findViewById(R.id.img2).performClick();
    editor.textSizeBar.setProgress(40);
    // A progress of 40 gives a text size of 40.
    assertEquals(40f, name.getTextSize(), 0.01f);

    tools.findViewById(R.id.img4).performClick();
    pickColour(0, AlertDialog.BUTTON_POSITIVE);
    assertColorNear(Color.RED, name.getCurrentTextColor());
    tools.findViewById(R.id.img4).performClick();
    pickColour(2 / 3f, AlertDialog.BUTTON_NEGATIVE);
    // The blue pick is cancelled, so the red from the earlier pick stays.
    assertColorNear(Color.RED, name.getCurrentTextColor());

    tools.findViewById(R.id.img3).performClick();
    // The style tool only starts the font screen, which is checked through the recorded intent.
    assertEquals(TextActivity.class.getName(),
        shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
  }

  /** The font screen shows the name in 17 fonts; a tap stores one that the editor applies. */
  @Test
  public void fontScreenChoiceIsAppliedByEditor() {
    ActivityController<EditActivity> editor = editor(1);
    // savedName is static state that the font screen shows in each preview.
    EditActivity.savedName = "Asha";
    TextActivity fonts = Robolectric.buildActivity(TextActivity.class).setup().get();
    for (int i = 0; i < 17; i++) {
      TextView preview = fonts.findViewById(context.getResources()
          .getIdentifier(i == 0 ? "hello" : "hello" + i, "id", context.getPackageName()));
      assertEquals("Asha", preview.getText().toString());
    }
    fonts.findViewById(R.id.hello5).performClick();
    assertTrue(fonts.isFinishing());
    // The tap stores index 5 in the inspiremobile preferences and finishes the font screen.
    assertEquals(5, context.getSharedPreferences("inspiremobile", 0).getInt("pos", -1));

    // Pausing and resuming the editor makes it apply the stored font choice.
    editor.pause().resume();
    // assertSame passes only if this freshly created typeface and the editor's are the same
    // instance.
    assertSame(Typeface.createFromAsset(context.getAssets(), "fonts/Daniel-Black.otf"),
        ((TextView) editor.get().findViewById(R.id.editt)).getTypeface());
  }

  /** Save writes the framed picture into the app's folder. */
  @Test
  public void saveWritesFramedPicture() {
    EditActivity editor = editor(2).get();
    editor.findViewById(R.id.savebtn).performClick();
    // Exactly one file in the folder shows that the press wrote a single picture.
    File[] saved = savedFolder().listFiles();
    assertEquals(1, saved.length);
    Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
    // The saved picture has the width of the container that holds the frame and photo.
    assertEquals(editor.findViewById(R.id.rl).getWidth(), picture.getWidth());
    // Near rather than equal to allow for the colour change from encoding. Pixel (2, 2) lies on
    // the border of frame 2.
    assertColorNear(FRAME_COLORS[1], picture.getPixel(2, 2));
    assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
  }

  /** Share saves the picture, then offers that file in a chooser. */
  @Test
  public void shareSavesThenOffersFile() {
    EditActivity editor = editor(1).get();
    editor.findViewById(R.id.sharebtn).performClick();
    Intent chooser = shadowOf(editor).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the send intent, which carries the file as its stream.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    // The shared file sits in the saved pictures folder and is not empty, so sharing wrote the
    // picture first.
    assertEquals(savedFolder(), shared.getParentFile());
    assertTrue(shared.length() > 0);
  }
}
