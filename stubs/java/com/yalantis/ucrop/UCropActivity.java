// Stand-in for uCrop's crop screen (the fork whose extras start with "melbeza.", not served here): it
// shows the image at "melbeza.InputUri" with a crop frame, at first the whole image, whose corners the
// user drags; Rotate turns the image (and the frame with it) by 90 degrees clockwise. Done writes the
// part in the frame, turned, as JPEG to "melbeza.OutputUri" and returns RESULT_OK with the output Uri
// and the offset and size of the crop in the input image under the same names; Cancel returns
// RESULT_CANCELED; an image that can't be read or written gives 96 with the exception as "melbeza.Error".
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melbeza.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String PREFIX = "melbeza.";

    /** The image as turned so far, the frame in its pixels, and the turn from the input image to it. */
    private Bitmap image;
    private final RectF frame = new RectF();
    private final Matrix turned = new Matrix();
    public View cropView;
    public ImageView cancel, rotate, done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(PREFIX + "InputUri");
        try (InputStream in = getContentResolver().openInputStream(input)) {
            image = BitmapFactory.decodeStream(in);
            if (image == null) {
                throw new IOException("cannot decode " + input);
            }
        } catch (Exception e) {
            fail(e);
            return;
        }
        frame.set(0, 0, image.getWidth(), image.getHeight());
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(Color.BLACK);
        cropView = new CropView(this);
        screen.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        cancel = button(buttons, R.drawable.btn_cancel);
        rotate = button(buttons, R.drawable.btn_rotate);
        done = button(buttons, R.drawable.btn_done);
        screen.addView(buttons);
        setContentView(screen);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        rotate.setOnClickListener(v -> turn());
        done.setOnClickListener(v -> save());
    }

    private ImageView button(LinearLayout row, int drawable) {
        ImageView button = new ImageView(this);
        button.setImageResource(drawable);
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void turn() {
        Matrix quarter = new Matrix();
        quarter.setRotate(90);
        quarter.postTranslate(image.getHeight(), 0);
        quarter.mapRect(frame);
        turned.postConcat(quarter);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), quarter, true);
        cropView.invalidate();
    }

    private void save() {
        Uri output = getIntent().getParcelableExtra(PREFIX + "OutputUri");
        Rect part = new Rect();
        frame.round(part);
        RectF inInput = new RectF(frame);
        Matrix back = new Matrix();
        turned.invert(back);
        back.mapRect(inInput);
        Rect crop = new Rect();
        inInput.round(crop);
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            // The crop is always written as JPEG at quality 90. Options uCrop reads from the
            // starting intent, such as the compression format and quality, a fixed aspect ratio or
            // a maximum result size, are not read here.
            Bitmap.createBitmap(image, part.left, part.top, part.width(), part.height())
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            fail(e);
            return;
        }
        // uCrop also puts the crop's aspect ratio in its result as "CropAspectRatio"; this result
        // carries only the Uri, the offset and the size.
        setResult(RESULT_OK, new Intent()
                .putExtra(PREFIX + "OutputUri", output)
                .putExtra(PREFIX + "OffsetX", crop.left)
                .putExtra(PREFIX + "OffsetY", crop.top)
                .putExtra(PREFIX + "ImageWidth", crop.width())
                .putExtra(PREFIX + "ImageHeight", crop.height()));
        finish();
    }

    private void fail(Exception e) {
        setResult(96, new Intent().putExtra(PREFIX + "Error", e));
        finish();
    }

    /** The image fitted into the view with the frame over it; a finger near a corner drags that corner. */
    private class CropView extends View {
        private final Paint paint = new Paint();
        private int corner = -1;

        CropView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        private Matrix toView() {
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            return m;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF shown = new RectF(0, 0, image.getWidth(), image.getHeight());
            RectF box = new RectF(frame);
            toView().mapRect(shown);
            toView().mapRect(box);
            canvas.drawBitmap(image, null, shown, null);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(box, paint);
            paint.setStyle(Paint.Style.FILL);
            float r = 4 * paint.getStrokeWidth();
            for (float x : new float[] {box.left, box.right}) {
                for (float y : new float[] {box.top, box.bottom}) {
                    canvas.drawRect(x - r, y - r, x + r, y + r, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Matrix toImage = new Matrix();
            toView().invert(toImage);
            float[] p = {event.getX(), event.getY()};
            toImage.mapPoints(p);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float reach = 24 * getResources().getDisplayMetrics().density / toView().mapRadius(1);
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(p[0] - (i % 2 == 0 ? frame.left : frame.right),
                            p[1] - (i < 2 ? frame.top : frame.bottom));
                    if (d < reach) {
                        reach = d;
                        corner = i;
                    }
                }
                return corner >= 0;
            }
            float x = Math.max(0, Math.min(image.getWidth(), Math.round(p[0])));
            float y = Math.max(0, Math.min(image.getHeight(), Math.round(p[1])));
            if (corner % 2 == 0) frame.left = Math.min(x, frame.right - 1); else frame.right = Math.max(x, frame.left + 1);
            if (corner < 2) frame.top = Math.min(y, frame.bottom - 1); else frame.bottom = Math.max(y, frame.top + 1);
            invalidate();
            return true;
        }
    }
}
