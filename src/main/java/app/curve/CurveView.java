/*
 * Shows an editable tone curve for one of five modes and turns touches into control-point edits.
 * Each mode keeps two parallel forms: a list of control points in view pixels, sorted by x, and
 * 256 sampled view y values used for drawing. After a point moves or an undo restores a list, the
 * points are encoded to 0–255 integers and sent to Engine. The sampled values are then read back
 * from Engine and decoded into view y. onSizeChanged must run first, since it sizes the graph,
 * seeds every curve as a straight diagonal and pushes the first history entry; releasing a drag
 * and switching modes push later snapshots.
 */
package app.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;

import app.curves.listeners.CurvesCallbackAdapter;

import java.util.ArrayList;
import java.util.Stack;

public class CurveView extends View {

	public Context context;
	public ImageView imageView;
	public OnChangeListener listener;
	/**
	 * Inset in pixels around the square graph; graph fractions 0..1 map to
	 * margin..margin+graphSize on both axes.
	 */
	public float margin = 30;
	/**
	 * Side of the square graph in pixels, replaced in onSizeChanged by the view width minus both
	 * margins.
	 */
	public float graphSize = 200;

	public boolean showGrid = true;

	public Paint paint = new Paint();
	public int activeMode = 1;	// 1 = RGB, 2 = Red, 3= Green, 4 = Blue

	/**
	 * Index into the active point list of the point being dragged, or -1 when none is held.
	 */
	public int selectedPoint = -1;

	/**
	 * View y coordinate for each of the 256 input levels, with the same layout for all five modes;
	 * a smaller y is higher on screen, so level 255 sits at margin.
	 */
	public float curve1Values[] = new float[256];
	/**
	 * Control points in view pixels, kept sorted by x; onSizeChanged adds the two end points, and
	 * the touch code inserts new points only between neighbours.
	 */
	public ArrayList<PointF> curve1Points = new ArrayList<PointF>();

	public float curve2Values[] = new float[256];
	public ArrayList<PointF> curve2Points = new ArrayList<PointF>();

	public float curve3Values[] = new float[256];
	public ArrayList<PointF> curve3Points = new ArrayList<PointF>();

	public float curve4Values[] = new float[256];
	public ArrayList<PointF> curve4Points = new ArrayList<PointF>();

	public float curve5Values[] = new float[256];
	public ArrayList<PointF> curve5Points = new ArrayList<PointF>();

	// ################ Undo/Redo ################
	public final Stack<CurveState> undoStack = new Stack<>();
	public final Stack<CurveState> redoStack = new Stack<>();

	public boolean changed = false;		//used for undo

	/**
	 * Returns the live undo stack, not a copy, so callers see and can change the history itself.
	 */
	public Stack<CurveState> getmDrawnPaths(){
		return undoStack;
	}

	public Stack<CurveState> getmRedoPaths(){
		return redoStack;
	}
	// ############### Undo/Redo End ################

	public float lastX = 0;
	/**
	 * Touch position of the previous DOWN or MOVE event, used to turn MOVE events into deltas.
	 */
	public float lastY = 0;





	public CurveView(Context context, ImageView image) {
		super(context);
		this.context = context;
		imageView = image;
	}

	/**
	 * Sampled y values of the active curve; an unknown mode gets a fresh blank array, so reads
	 * work but nothing is stored.
	 */
	private float[] getPoints()
	{
		switch(activeMode)
		{
		case 1:
			return curve1Values;
		case 2:
			return curve2Values;
		case 3:
			return curve3Values;
		case 4:
			return curve4Values;
		case 5:
			return curve5Values;
		default:
			return new float[256];
		}
	}

	/**
	 * Packs points as [count, x0, y0, x1, y1, ...] on a 0..255 scale, with y flipped so that up is
	 * higher. With margin 30 and graphSize 200, the point (130, 30) gives x = 100/200*255 = 127
	 * after truncation and y = 255 - 0 = 255.
	 */
	public final int [] encodePoints(ArrayList<PointF> points)
	{
		int size = points.size();
		int[] values = new int [size*2+1];
		values[0] = size;
		for(int i = 0;i < size;i++){
			values[i*2+1] = (int) ((points.get(i).x - margin) / graphSize * 255f);
			values[i*2+2] = 255 - ((int)((points.get(i).y - margin) / graphSize * 255f));
		}
		return values;
	}

	/**
	 * Turns engine levels back into view y: level 255 maps to margin (the top) and level 0 to
	 * margin+graphSize. dest must be at least as long as src, or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void decodeValues(int [] src , float [] dest){
		for(int i = 0; i < src.length; i ++){
			dest[i] = mapToView(1 - src[i]/255f);
		}
	}

	/**
	 * An unknown mode gets a new empty list, so any edits made to it are lost.
	 */
	public final ArrayList<PointF> getPointList(int mode)
	{
		switch(mode)
		{
		case 1:
			return curve1Points;
		case 2:
			return curve2Points;
		case 3:
			return curve3Points;
		case 4:
			return curve4Points;
		case 5:
			return curve5Points;
		default:
			return new ArrayList<PointF>();
		}
	}

	/**
	 * Maps a 0..1 graph fraction to pixels; with margin 30 and graphSize 200, the value 0.5 gives
	 * 130.
	 */
	public final float mapToView(float value)
	{
		return margin + value * graphSize;
	}

	/**
	 * Saves a shallow copy of the active mode's point list and a clone of its value array on the
	 * undo stack, then has the listener's activity refresh its icons. The listener must already be
	 * set to a CurvesCallbackAdapter, or the cast fails.
	 */
	public final void pushHistory() {
		if(activeMode == 1) {
			undoStack.push(new CurveState((ArrayList<PointF>) curve1Points.clone(), (float[]) curve1Values.clone(),
					activeMode));
		}else if(activeMode == 2) {
			undoStack.push(new CurveState((ArrayList<PointF>) curve2Points.clone(), (float[]) curve2Values.clone(),
					activeMode));
		}else if(activeMode == 3) {
			undoStack.push(new CurveState((ArrayList<PointF>) curve3Points.clone(), (float[]) curve3Values.clone(),
					activeMode));
		}else if(activeMode == 4) {
			undoStack.push(new CurveState((ArrayList<PointF>) curve4Points.clone(), (float[]) curve4Values.clone(),
					activeMode));
		}else if(activeMode == 5) {
			undoStack.push(new CurveState((ArrayList<PointF>) curve5Points.clone(), (float[]) curve5Values.clone(),
					activeMode));
		}
		((CurvesCallbackAdapter)this.listener).activity.updateIcons();
	}

	// Restores the state on top of the undo stack without removing it
	public final void undo() {
		// The stack must not be empty here. The stored mode becomes the active mode, so an undo
		// can also switch channels.
		CurveState state = undoStack.get(undoStack.size() - 1);
		activeMode = state.mode;

		if(activeMode == 1) {
			curve1Points = (ArrayList<PointF>) state.points.clone();
			curve1Values = (float[]) state.values.clone();
			invalidate();
			// After the points are restored, the engine receives the encoded list and its returned
			// levels overwrite the cloned values for every level it returns.
			Engine.SendMessage(5, 0, encodePoints(curve1Points));
			decodeValues(Engine.SendMessage(9, 3, (int[]) null),curve1Values);
		}else if(activeMode == 2){
			curve2Points = (ArrayList<PointF>) state.points.clone();
			curve2Values = (float[]) state.values.clone();
			invalidate();
			Engine.SendMessage(5, 1, encodePoints(curve2Points));
			decodeValues(Engine.SendMessage(9, 4, (int[]) null),curve2Values);
		}else if(activeMode == 3){
			curve3Points = (ArrayList<PointF>) state.points.clone();
			curve3Values = (float[]) state.values.clone();
			invalidate();
			Engine.SendMessage(5, 2, encodePoints(curve3Points));
			decodeValues(Engine.SendMessage(9, 5, (int[]) null),curve3Values);
		}else if(activeMode == 4){
			curve4Points = (ArrayList<PointF>) state.points.clone();
			curve4Values = (float[]) state.values.clone();
			invalidate();
			Engine.SendMessage(5, 3, encodePoints(curve4Points));
			decodeValues(Engine.SendMessage(9, 6, (int[]) null),curve4Values);
		}else if(activeMode == 5){
			curve5Points = (ArrayList<PointF>) state.points.clone();
			curve5Values = (float[]) state.values.clone();
			invalidate();
			Engine.SendMessage(5, 4, encodePoints(curve5Points));
			decodeValues(Engine.SendMessage(9, 7, (int[]) null),curve5Values);
		}
	}



	public int getActiveMode() {
		return activeMode;
	}




	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Border and grid share one light gray and a stroke of 5 dp converted to pixels.
		paint.setColor(ContextCompat.getColor(context, R.color.light_gray));

		int result = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5,
				getResources().getDisplayMetrics());
		paint.setStrokeWidth(result);
		// Four sides of the graph square, from (margin, margin) to (margin+graphSize,
		// margin+graphSize).
		canvas.drawLine(mapToView(0), mapToView(0), mapToView(1), mapToView(0), paint);
		canvas.drawLine(mapToView(1), mapToView(0), mapToView(1), mapToView(1), paint);
		canvas.drawLine(mapToView(1), mapToView(1), mapToView(0), mapToView(1), paint);
		canvas.drawLine(mapToView(0), mapToView(1), mapToView(0), mapToView(0), paint);

		if(showGrid)
		{
			paint.setStrokeWidth(result);
			// Three inner lines each way, at 0.25, 0.5 and 0.75, split the graph into a 4 by 4
			// grid.
			for(int i = 1; i <= 3; i++)
			{
				canvas.drawLine(mapToView(i * 0.25f), mapToView(0), mapToView(i * 0.25f), mapToView(1), paint);
				canvas.drawLine(mapToView(0), mapToView(i * 0.25f), mapToView(1), mapToView(i * 0.25f), paint);
			}
		}

		paint.setStrokeWidth(result);

		// Parallel tables read by the same index: mode 5 pairs with gray and curve5Values, and
		// mode 1 with white and curve1Values.
		int [] modes = {5,4,3,2,1};
		int [] colors = {0xFFA0A0A0,Color.BLUE,Color.GREEN,Color.RED, Color.WHITE};
		int [] colorsTranslucent = {0x80A0A0A0,0x800000FF,0x8000ff00,0x80ff0000,0x80ffffff};
		float [][] values = {curve5Values, curve4Values, curve3Values, curve2Values, curve1Values};
		int selected = 0;
		// Only the entry that matches activeMode is drawn here, in its translucent color. selected
		// remembers that index and stays 0, mode 5's curve, if no entry matches.
		for(int i = 0; i < 5; i++){
			if(modes[i] == activeMode){
				paint.setColor(colorsTranslucent[i]);

				Path pathCurve = new Path();
				pathCurve.moveTo(mapToView(0),values[i][0]);
				// Each step curves from sample j to sample j+1 at x = j*0.003937008 of the width;
				// j = 253 ends at 254*0.003937008 ≈ 1.0, and a final line reaches sample 255 at
				// the right edge.
				for(int j = 1; j < 0xFE; j++){
					pathCurve.quadTo(mapToView(j*0.003937008f), values[i][j], mapToView((j + 1) * 0.003937008f), values[i][j + 1]);
				}
				pathCurve.lineTo(mapToView(1), values[i][0xff]);
				canvas.drawPath(pathCurve, paint);
				selected = i;
			}
		}
		// Draws the same curve again, opaque, over the translucent pass.
		paint.setColor(colors[selected]);

		Path pathCurve = new Path();
		pathCurve.moveTo(mapToView(0),values[selected][0]);
		for(int j = 0; j < 0xFE; j++){
			pathCurve.quadTo(mapToView(j*0.003937008f), values[selected][j], mapToView((j + 1) * 0.003937008f), values[selected][j + 1]);
		}
		pathCurve.lineTo(mapToView(1), values[selected][0xff]);
		canvas.drawPath(pathCurve, paint);

		ArrayList<PointF> points = getPointList(activeMode);
		// Each control point is a 10 px circle, filled and then outlined; the held point gets a
		// blue fill and a white edge.
		for (int j=0; j<points.size(); j++)
		{
			paint.setColor(j == selectedPoint ? 0xff2390FA : 0xffffffff);	//Point Fill
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1);
			canvas.drawCircle(points.get(j).x, points.get(j).y, 10, paint);

			paint.setColor(j == selectedPoint ? 0xffffffff : 0xff404040); //Point Edge
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			canvas.drawCircle(points.get(j).x, points.get(j).y, 10, paint);
		}

	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// With margin 30, a 260 px wide view gives a 200 px graph; the height is not used, so the
		// square follows the width.
		graphSize = w - 2 * margin;

		// Resets to mode 1 and straight diagonals each time the size changes. Level i goes to
		// mapToView(1 - i*0.003921569), so level 0 sits at the bottom and level 255 (about 1.0) at
		// the top.
		activeMode = 1;

		for(int i = 0;i < 256;i++)
		{
			curve1Values[i] = mapToView(1 - i * 0.003921569f);
			curve2Values[i] = curve1Values[i];
			curve3Values[i] = curve1Values[i];
			curve4Values[i] = curve1Values[i];
			curve5Values[i] = curve1Values[i];
		}

		// Every curve gets fixed end points at bottom-left and top-right. These replace any earlier
		// points each time the size changes.
		curve1Points.clear();
		curve2Points.clear();
		curve3Points.clear();
		curve4Points.clear();
		curve5Points.clear();
		curve1Points.add(new PointF(mapToView(0), mapToView(1)));
		curve1Points.add(new PointF(mapToView(1), mapToView(0)));

		curve2Points.add(new PointF(mapToView(0), mapToView(1)));
		curve2Points.add(new PointF(mapToView(1), mapToView(0)));

		curve3Points.add(new PointF(mapToView(0), mapToView(1)));
		curve3Points.add(new PointF(mapToView(1), mapToView(0)));

		curve4Points.add(new PointF(mapToView(0), mapToView(1)));
		curve4Points.add(new PointF(mapToView(1), mapToView(0)));

		curve5Points.add(new PointF(mapToView(0), mapToView(1)));
		curve5Points.add(new PointF(mapToView(1), mapToView(0)));

		// Rounded joins and a 10 px corner effect smooth the many short curve segments.
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setPathEffect(new CornerPathEffect(10));

		// Records the reset state as an undo entry for mode 1.
		pushHistory();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A DOWN first tries to grab an existing point within 20 px; the first point in list order
		// wins, not the nearest one.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			showGrid = true;

			lastX = event.getX();
			lastY = event.getY();

			float [] values = getPoints();
			ArrayList<PointF> points = getPointList(activeMode);

			selectedPoint = -1;
			for(int i = 0; i < points.size(); i++){
				float dx = event.getX() - points.get(i).x;
				float dy = event.getY() - points.get(i).y;
				if(dx * dx + dy * dy < 20 * 20){
					selectedPoint  = i;
					break;
				}
			}
			// Otherwise the 256 samples are scanned for one within 20 px of the touch, and a new
			// point is inserted there between the two neighbours whose x values bracket it, which
			// keeps the list sorted. loop1 stops after the first insertion; a sample with no
			// strict bracket, such as one on an existing point's x, is skipped.
			if(selectedPoint < 0)	//add point
			{
				loop1:
				for(int i = 0; i < 256; i++){
					float x = mapToView(i * 0.003921569f);
					float dx = event.getX() - x;
					float dy = event.getY() - values[i];
					if(dx * dx + dy * dy < 20 * 20){
						for(int j = 0; j < points.size() - 1; j++)
						{
							if(points.get(j).x < x && points.get(j+1).x > x)
							{
								selectedPoint = j + 1;
								points.add(selectedPoint, new PointF(x, values[i]));
								break loop1;
							}
						}
					}
				}
			}
			invalidate();
			return true;
		}else if (event.getAction() == MotionEvent.ACTION_MOVE){
			float dx;
			float dy;
			// A MOVE has effect only while a point is held, and shifts it by the delta since the
			// last event.
			if (selectedPoint >= 0)
			{
				imageView.setVisibility(View.VISIBLE);
				dx = event.getX() - lastX;
				dy = event.getY() - lastY;

				ArrayList<PointF> points = getPointList(activeMode);
				PointF point = points.get(selectedPoint);
				int index = selectedPoint;

				point.x += dx;
				point.y += dy;

				// x is clamped between the neighbours' x, or between the graph edges for the end
				// points, so points cannot cross each other; y is not clamped.
				float minx = mapToView(0);
				float maxx = minx + graphSize;

				if(index > 0 )minx = points.get(index - 1).x;
				if(index < points.size() - 1)maxx = points.get(index + 1).x;

				point.x = Math.max(minx, point.x);
				point.x = Math.min(maxx, point.x);

				// The edited list is sent to the engine and its returned levels replace the drawn
				// samples, so the curve follows the drag.
				if(activeMode == 1){
					Engine.SendMessage(5, 0, encodePoints(curve1Points));
					decodeValues(Engine.SendMessage(9, 3, (int[]) null),curve1Values);
				}else if(activeMode == 2){
					Engine.SendMessage(5, 1, encodePoints(curve2Points));
					decodeValues(Engine.SendMessage(9, 4, (int[]) null),curve2Values);
				}else if(activeMode == 3){
					Engine.SendMessage(5, 2, encodePoints(curve3Points));
					decodeValues(Engine.SendMessage(9, 5, (int[]) null),curve3Values);
				}else if(activeMode == 4){
					Engine.SendMessage(5, 3, encodePoints(curve4Points));
					decodeValues(Engine.SendMessage(9, 6, (int[]) null),curve4Values);
				}else if(activeMode == 5){
					Engine.SendMessage(5, 4, encodePoints(curve5Points));
					decodeValues(Engine.SendMessage(9, 7, (int[]) null),curve5Values);
				}

				invalidate();

				// Marks the drag so that ACTION_UP records one history entry for the whole
				// gesture.
				changed = true;
			}

			lastX = event.getX();
			lastY = event.getY();
		}else if (event.getAction() == MotionEvent.ACTION_UP){
			showGrid = true;
			// A finished drag clears redo and saves the new state; a touch without a MOVE on a
			// held point, such as one that only inserts a point, leaves history unchanged.
			if(changed) {
				redoStack.clear();
				pushHistory();
			}
			changed = false;
			invalidate();
		}
		// Every event is consumed, so the view keeps receiving the gesture's MOVE and UP events.
		return true;
	}


	/**
	 * Switching mode pushes a snapshot of the newly active curve, so undo can return to it.
	 */
	public void setActiveMode(int index)
	{
		activeMode = index;
		pushHistory();
		invalidate();
	}

	/*************************************
	 *
	 *
	 *  Listener
	 *
	 *
	 ************************************/
	public void setOnChange(OnChangeListener listener){
		this.listener = listener;
	}

	/**
	 * Declares no methods; pushHistory casts whatever listener is set to CurvesCallbackAdapter.
	 */
	public interface OnChangeListener{
	}
}
