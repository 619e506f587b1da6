/*
 * A text view whose height follows its width by a whole-number width:height ratio, set from layout
 * attributes or the setters. onMeasure lets the superclass measure first and then keeps the width
 * while replacing the height. Any ratio below 1 is refused with an IllegalArgumentException.
 */
package com.melbeza.videoEditor.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.StyleableResources;

public class AspectRatioTextView extends AppCompatTextView {

  public int widthRatio = 1;
  public int heightRatio = 1;

  public AspectRatioTextView(Context pContext, AttributeSet attrs) {
    super(pContext, attrs);
    if (attrs != null) {
      final TypedArray typedArray =
          pContext.obtainStyledAttributes(attrs, StyleableResources.attrIdsGroupOne, 0, 0);
      // Index 1 of the styleable array holds the width ratio and index 0 the height ratio, each
      // defaulting to 1.
      widthRatio = typedArray.getInteger(1, 1);
      heightRatio = typedArray.getInteger(0, 1);

      // The array is recycled before the checks, so a bad ratio throws only after it is released.
      typedArray.recycle();
      checkRatio(widthRatio);
      checkRatio(heightRatio);
    }
  }

  public final void checkRatio(int ratio) {
    if (ratio <= 0) {
      throw new IllegalArgumentException("ratio > 0");
    }
  }

  public int getHeightRatio() {
    return heightRatio;
  }

  public int getWidthRatio() {
    return widthRatio;
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final int width = getMeasuredWidth();
    // Example: width 300 at 16:9 gives 300 / 16 * 9 = 168.75, which rounds to 169.
    final int newHeight = Math.round((float) width / (float) widthRatio * (float) heightRatio);
    setMeasuredDimension(width, newHeight);
  }

  public void setHeightRatio(int heightRatio) {
    checkRatio(heightRatio);
    this.heightRatio = heightRatio;
  }

  public void setWidthRatio(int widthRatio) {
    checkRatio(widthRatio);
    this.widthRatio = widthRatio;
  }
}
