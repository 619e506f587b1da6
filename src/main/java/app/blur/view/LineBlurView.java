/*
 * Draws the line blur control, two parallel lines rotated about a center, into a bitmap shown as
 * the view's image. drawLines divides the center and spacing by the ratio, draws the pair and
 * records the angle, scaled center and spacing as a LineBLur for getLine. Each call clears the
 * bitmap first, so only the latest pair shows.
 */
package app.blur.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.model.LineBLur;

public class LineBlurView extends AppCompatImageView {

    public Activity activity;

    public Bitmap bitmap;

    public Canvas canvas;

    public Paint linePaint;

    public Paint clearPaint;

    public LineBLur line;

    public int width;

    public int height;

    public double scale;

    public LineBlurView(Activity activity, int width, int height, double ratio) {
        super(activity, null);
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.scale = ratio;

        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(this.activity, R.color.white));
        linePaint.setStrokeWidth(10);
        linePaint.setAntiAlias(true);
    }

    public void drawLines(float centerX, float centerY, float angle, float distance) {
        canvas.drawPaint(clearPaint);

        float offsetX = (float) (centerX / scale);
        float offsetY = (float) (centerY / scale);
        float lineDistance = (float) (distance / scale);
        float startY, startX, endY, endX;

        // save and restore bracket the rotation so it does not accumulate on the canvas across
        // calls.
        canvas.save();

        canvas.rotate(angle, offsetX, offsetY);

        // The lines run from minus the larger side to twice it, reaching well past the bitmap on
        // both sides, and their y values are clamped to 0 through that side. Center (540, 960),
        // scale 1 and distance 405 on a 1080 by 1920 bitmap give lines at y 757.5 and 1162.5 from
        // x -1920 to 3840.
        if (width > height) {
            startY = clampCoordinate(offsetY - lineDistance / 2, 0, width);
            startX = -width;
            endY = clampCoordinate(offsetY + lineDistance / 2, 0, width);
            endX = width * 2;

            canvas.drawLine(startX, startY, endX, startY, linePaint);
            canvas.drawLine(startX, endY, endX, endY, linePaint);
        } else {
            startY = clampCoordinate(offsetY - lineDistance / 2, 0, height);
            startX = -height;
            endY = clampCoordinate(offsetY + lineDistance / 2, 0, height);
            endX = height * 2;

            canvas.drawLine(startX, startY, endX, startY, linePaint);
            canvas.drawLine(startX, endY, endX, endY, linePaint);
        }

        // Holds the unclamped spacing, even when the drawn lines were clamped.
        line = new LineBLur(angle, offsetX, offsetY, lineDistance);

        canvas.restore();

        setImageBitmap(bitmap);
    }

    public LineBLur getLine() {
        return line;
    }

    /**
     * Values below min or within 1e-8 above it snap to min, and likewise at max; min 0 and max
     * 1920 turn -5 into 0 and 2000 into 1920.
     */
    public float clampCoordinate(float value, float min, float max) {
        if (value < (min + 0.00000001)) {
            value = min;
        }
        if (value > (max - 0.00000001)) {
            value = max;
        }

        return value;
    }
}
