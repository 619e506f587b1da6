/*
 * Draws the blur-area outline as a bitmap overlay and records its geometry for callers. Each
 * drawBlur call clears an offscreen ARGB bitmap of the view's size and divides the centre by
 * scale. It then draws the chosen shape, plus two small concentric markers, rotated about that
 * centre, stores the geometry in a CircleBlur and shows the bitmap as the view's image. shapeType
 * picks a circle (0), square (1), wide rectangle (2) or oval (3). Any other value leaves the
 * bitmap cleared.
 */
package app.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.model.CircleBlur;

import app.analytics.AnalyticsTracker;

public class BlurView extends AppCompatImageView {
    public Bitmap bitmap;
    public Context context;
    public double scale;
    /**
     * Half-side of the base square for shapes 1 to 3. Those shapes then grow by size/40 rather
     * than by scale.
     */
    public int radius = 100;
    public Paint clearPaint = null;
    public Paint strokePaint = null;
    public Canvas canvas = null;
    public CircleBlur circle = new CircleBlur();
    public int shapeType = 0;

    public BlurView(Activity activity, int width, int height, double scale, int shapeType) {
        super(activity, null);
        this.context = activity;
        // The application context replaces the activity, so only the application context is kept,
        // and it is used for the colour lookup below.
        this.context = activity.getApplicationContext();
        this.scale = scale;
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        this.shapeType = shapeType;
        this.clearPaint = new Paint();
        // CLEAR mode makes drawPaint wipe every pixel to transparent, erasing the previous outline
        // before each redraw.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.strokePaint = new Paint();
        this.strokePaint.setColor(ContextCompat.getColor(this.context, R.color.white));
        this.strokePaint.setStrokeWidth(6.0f);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void drawBlur(float centerX, float centerY, float size, float angle) {
        // The centre and circle radius are divided by scale and truncated to int. With scale 2,
        // centre (540, 360) and size 250 become (270, 180) and 125.
        this.circle.setCenterX((int) (centerX / this.scale));
        this.circle.setCenterY((int) (centerY / this.scale));
        this.circle.setRadius((int) (size / this.scale));
        this.circle.setAngle(angle);
        Log.d("thisthis", this.circle.getCenterX() + " ---- " + this.circle.getCenterY());
        this.canvas.drawPaint(this.clearPaint);
        // restore at the end undoes this rotation, so each call starts from an unrotated canvas
        // and angles never add up across calls.
        this.canvas.save();
        this.canvas.rotate(angle, (float) this.circle.getCenterX(), (float) this.circle.getCenterY());
        int i = this.shapeType;
        if (i == 0) {
            this.canvas.drawCircle((float) this.circle.getCenterX(), (float) this.circle.getCenterY(), (float) this.circle.getRadius(), this.strokePaint);
            this.canvas.drawCircle((float) this.circle.getCenterX(), (float) this.circle.getCenterY(), 20.0f, this.strokePaint);
            this.canvas.drawCircle((float) this.circle.getCenterX(), (float) this.circle.getCenterY(), 5.0f, this.strokePaint);
        } else if (i == 1) {
            int i2 = this.radius;
            // The square starts 2*radius wide around the scaled centre and grows by size/40. With
            // radius 100, size 40 gives 200x200 and size 80 gives 400x400. Its extent is not
            // divided by scale.
            RectF expandRect = expandRect(new RectF((float) (this.circle.getCenterX() - i2), (float) (this.circle.getCenterY() - i2), (float) (this.circle.getCenterX() + i2), (float) (this.circle.getCenterY() + i2)), (double) (size / 40.0f));
            this.canvas.drawRect(expandRect, this.strokePaint);
            this.canvas.drawCircle((float) this.circle.getCenterX(), (float) this.circle.getCenterY(), 20.0f, this.strokePaint);
            this.canvas.drawCircle((float) this.circle.getCenterX(), (float) this.circle.getCenterY(), 5.0f, this.strokePaint);
            // The stored rect is the unrotated one, and the angle is kept separately in the
            // CircleBlur.
            this.circle.setInnerRect(expandRect);
            this.circle.setSaveScale((double) (size / 40.0f));
        } else if (i == 2) {
            Log.d("thisthis", this.circle.getCenterX() + " ---- " + this.circle.getCenterY() + " --- " + angle);
            // The base rect is four radius units wide, and its bottom edge comes from
            // AnalyticsTracker.computeBottom. The same size/40 growth then applies.
            RectF expandRect2 = expandRect(new RectF((float) (this.circle.getCenterX() - (this.radius * 2)), (float) (this.circle.getCenterY() - this.radius), (float) ((this.radius * 2) + this.circle.getCenterX()), AnalyticsTracker.computeBottom(this.radius, 2, 2, this.circle.getCenterY())), (double) (size / 40.0f));
            this.canvas.drawRect(expandRect2, this.strokePaint);
            this.canvas.drawCircle((float) this.circle.getCenterX(), (float) this.circle.getCenterY(), 20.0f, this.strokePaint);
            this.canvas.drawCircle((float) this.circle.getCenterX(), (float) this.circle.getCenterY(), 5.0f, this.strokePaint);
            this.circle.setInnerRect(expandRect2);
            this.circle.setSaveScale((double) (size / 40.0f));
        } else if (i == 3) {
            RectF expandRect3 = expandRect(new RectF((float) (this.circle.getCenterX() - (this.radius * 2)), (float) (this.circle.getCenterY() - this.radius), (float) ((this.radius * 2) + this.circle.getCenterX()), AnalyticsTracker.computeBottom(this.radius, 2, 2, this.circle.getCenterY())), (double) (size / 40.0f));
            // Uses the same rectangle as shape 2 but outlines the oval inscribed in it.
            this.canvas.drawOval(expandRect3, this.strokePaint);
            this.canvas.drawCircle((float) this.circle.getCenterX(), (float) this.circle.getCenterY(), 20.0f, this.strokePaint);
            this.canvas.drawCircle((float) this.circle.getCenterX(), (float) this.circle.getCenterY(), 5.0f, this.strokePaint);
            this.circle.setInnerRect(expandRect3);
            this.circle.setSaveScale((double) (size / 40.0f));
        }
        this.canvas.restore();
        // Setting the bitmap again makes the view show the newly drawn outline.
        setImageBitmap(this.bitmap);
    }

    // Scales the rect in place about its center by the given factor
    public final RectF expandRect(RectF rectF, double factor) {
        float right = rectF.right;
        float left = rectF.left;
        float bottom = rectF.bottom;
        float top = rectF.top;
        // Each side moves out by (factor-1)*extent/2. For example, height 200 with factor 1.5 moves
        // top and bottom out by 50. A factor below 1 shrinks the rect, and 0 collapses it to the
        // centre.
        double growY = (factor - 1.0d) * ((double) (bottom - top)) * 0.5d;
        rectF.top = (float) (top - growY);
        rectF.bottom = (float) (bottom + growY);
        double growX = (factor - 1.0d) * ((double) (right - left)) * 0.5d;
        rectF.left = (float) (left - growX);
        rectF.right = (float) (right + growX);
        return rectF;
    }

    public CircleBlur getCircle() {
        return this.circle;
    }

    public void setShapeType(int i) {
        this.shapeType = i;
    }
}
