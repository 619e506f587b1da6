// Stand-in for the PuzzleView fork's initial-matrix holder (not served here): the matrix of a piece
// shown on another view (fromWidth x fromHeight) with a bitmap of fromBitmapWidth x fromBitmapHeight,
// carried to a view of width x height and the bitmap the piece gets there.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class InitialMatrix {
    private final Matrix matrix;
    private final float scaleX;
    private final float scaleY;
    private final int fromBitmapWidth;
    private final int fromBitmapHeight;

    public InitialMatrix(Matrix matrix, int width, int height, int fromWidth, int fromHeight,
                         int fromBitmapWidth, int fromBitmapHeight) {
        this.matrix = new Matrix(matrix);
        this.scaleX = (float) width / fromWidth;
        this.scaleY = (float) height / fromHeight;
        this.fromBitmapWidth = fromBitmapWidth;
        this.fromBitmapHeight = fromBitmapHeight;
    }

    Matrix forBitmap(Bitmap bitmap) {
        Matrix result = new Matrix(matrix);
        result.preScale((float) fromBitmapWidth / bitmap.getWidth(), (float) fromBitmapHeight / bitmap.getHeight());
        result.postScale(scaleX, scaleY);
        return result;
    }
}
