package com.veldara.laibuyi.vender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.veldara.laibuyi.R;

/**
 * A row of five stars, as many of them filled as the rating (0 to 5; a fraction fills no extra
 * star). Each star is as tall as the view; by default the view is 14dp tall.
 */
public class LCStarView extends View {
    public static final int COUNT = 5;
    public float rating;
    public final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LCStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(context.getColor(R.color.c_DB4D34));
        offPaint.setColor(context.getColor(R.color.c_aaaaaa));
    }

    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = resolveSize((int) (14 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        // Stars are spaced by a quarter of their size.
        setMeasuredDimension(resolveSize(size * COUNT + size / 4 * (COUNT - 1), widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        float r = size / 2f;
        float inner = r * 0.4f;
        for (int i = 0; i < COUNT; i++) {
            float cx = i * (size + (int) size / 4) + r;
            Path path = new Path();
            // Ten points, alternating the outer and inner radius, starting at the top.
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float radius = k % 2 == 0 ? r : inner;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = r + (float) (radius * Math.sin(angle));
                if (k == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, i < (int) rating ? onPaint : offPaint);
        }
    }
}
