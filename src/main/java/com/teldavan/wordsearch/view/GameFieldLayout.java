/*
 * Places its children in a square grid over the screen width and the height less 95dp, one cell
 * per child in row-major order, after onMeasure claims the full display size.
 */
package com.teldavan.wordsearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class GameFieldLayout extends ViewGroup {

  public GameFieldLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    float dp95 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, getResources().getDisplayMetrics());
    int width = getWidth();
    int height = getHeight() - (int) dp95;
    // Floor of the square root: 16 children give a 4 by 4 grid, while 10 give 3 by 3 and leave the
    // tenth unplaced.
    int dim = (int) Math.sqrt(getChildCount());
    int partX = dim > 0 ? width / dim : 0;
    int partY = dim > 0 ? height / dim : 0;
    if (dim > 0) {
      for (int i = 0; i < dim; i++) {
        for (int j = 0; j < dim; j++) {
          View gridView = getChildAt(i * dim + j);
          // Each cell keeps a left gap of a seventh of its width, e.g. 28 px of a 200 px cell.
          gridView.layout(j * partX + partX / 7, i * partY, j * partX + partX, i * partY + partY);
        }
      }
    }
  }

  @Override
  protected void onMeasure(int widtMeasureSpec, int heightMeasureSpec) {
    int w = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY);
    int h = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, MeasureSpec.EXACTLY);
    super.onMeasure(w, h);
  }
}
