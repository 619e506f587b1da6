// Stand-in for PuzzleView's SquarePuzzleView (com.xiaopo.flying.puzzle, a fork not served here): a
// square view whose layout cuts it into areas; each added bitmap fills the next area (centre-crop,
// or placed by an InitialMatrix), drawn inside the area less the piece padding with rounded corners
// of the piece radian. With touch enabled a piece can be dragged within its area; the touched piece
// is outlined in the selected line colour until clearHandling(). Lines between areas cannot be
// dragged here, so there are no handle bars and no animation: setHandleBarColor and
// setAnimateDuration change nothing.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SquarePuzzleView extends View {
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private PuzzleLayout puzzleLayout;
    private PuzzlePiece handlingPiece;
    private float lastX;
    private float lastY;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private int lineColor = 0xFFFFFFFF;
    private int selectedLineColor = 0xFF99BBFB;
    private float piecePadding;
    private float pieceRadian;

    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int length = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(length, length);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        if (puzzleLayout != null) {
            puzzleLayout.setOuterBounds(bounds);
            puzzleLayout.layout();
            List<PuzzlePiece> old = new ArrayList<>(pieces);
            pieces.clear();
            handlingPiece = null;
            for (PuzzlePiece piece : old) {
                addPiece(piece.bitmap, null);
            }
        }
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        pieces.clear();
        handlingPiece = null;
        this.puzzleLayout = puzzleLayout;
        puzzleLayout.setOuterBounds(bounds);
        puzzleLayout.layout();
        invalidate();
    }

    /** Puts bitmap in the next free area; a layout that is full takes no more pieces. */
    public void addPiece(Bitmap bitmap, InitialMatrix initialMatrix) {
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getAreaCount()) {
            return;
        }
        Area area = puzzleLayout.getArea(pieces.size());
        Matrix matrix = initialMatrix != null ? initialMatrix.forBitmap(bitmap) : centerCrop(bitmap, pieceRect(area));
        pieces.add(new PuzzlePiece(bitmap, area, matrix));
        invalidate();
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return pieces;
    }

    public void clearHandling() {
        handlingPiece = null;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    public void setHandleBarColor(int handleBarColor) {
    }

    public void setAnimateDuration(int duration) {
    }

    /** Sets the padding of each piece inside its area; the pieces are fitted again (centre-crop). */
    public void setPiecePadding(float padding) {
        piecePadding = padding;
        for (PuzzlePiece piece : pieces) {
            piece.matrix.set(centerCrop(piece.bitmap, pieceRect(piece.area)));
        }
        invalidate();
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    private RectF pieceRect(Area area) {
        RectF rect = new RectF(area.getAreaRect());
        rect.inset(piecePadding, piecePadding);
        return rect;
    }

    private static Matrix centerCrop(Bitmap bitmap, RectF rect) {
        float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(rect.left + (rect.width() - bitmap.getWidth() * scale) / 2,
                rect.top + (rect.height() - bitmap.getHeight() * scale) / 2);
        return matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlingPiece = null;
                for (PuzzlePiece piece : pieces) {
                    if (pieceRect(piece.area).contains(event.getX(), event.getY())) {
                        handlingPiece = piece;
                    }
                }
                break;
            // Only a one-finger drag moves a piece here, and a second finger is not handled; the
            // real PuzzleView also zooms a piece with two fingers.
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece != null) {
                    // The bitmap moves with the finger but keeps covering its area.
                    Matrix matrix = handlingPiece.matrix;
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    RectF area = pieceRect(handlingPiece.area);
                    RectF shown = new RectF(0, 0, handlingPiece.bitmap.getWidth(), handlingPiece.bitmap.getHeight());
                    matrix.mapRect(shown);
                    matrix.postTranslate(shown.left > area.left ? area.left - shown.left : Math.max(0, area.right - shown.right),
                            shown.top > area.top ? area.top - shown.top : Math.max(0, area.bottom - shown.bottom));
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PuzzlePiece piece : pieces) {
            Path clip = new Path();
            clip.addRoundRect(pieceRect(piece.area), pieceRadian, pieceRadian, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            canvas.drawBitmap(piece.bitmap, piece.matrix, bitmapPaint);
            canvas.restore();
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineSize);
        linePaint.setColor(lineColor);
        if (needDrawLine && puzzleLayout != null) {
            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                canvas.drawRect(puzzleLayout.getArea(i).getAreaRect(), linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(bounds, linePaint);
        }
        if (handlingPiece != null) {
            linePaint.setColor(selectedLineColor);
            canvas.drawRect(pieceRect(handlingPiece.area), linePaint);
        }
    }
}
