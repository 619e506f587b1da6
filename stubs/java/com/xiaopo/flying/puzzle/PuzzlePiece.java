// Stand-in for PuzzleView's PuzzlePiece (com.xiaopo.flying.puzzle, not served here): a bitmap in an
// area, placed by its matrix (bitmap pixels to view pixels).
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class PuzzlePiece {
    final Bitmap bitmap;
    final Area area;
    final Matrix matrix;

    PuzzlePiece(Bitmap bitmap, Area area, Matrix matrix) {
        this.bitmap = bitmap;
        this.area = area;
        this.matrix = matrix;
    }

    public Matrix getMatrix() {
        return matrix;
    }
}
