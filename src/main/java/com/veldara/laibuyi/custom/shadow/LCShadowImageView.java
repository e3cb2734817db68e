package com.veldara.laibuyi.custom.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.shadow.ShadowLayoutListener;
import app.shadow.ShadowRoundImageView;

/**
 * An image with round corners over a soft shadow. The image (android:src) is a
 * ShadowRoundImageView, the first and only child; after each layout ShadowLayoutListener drops
 * any other child, gives the image its corner radius (cornerRadius, 8dp) and raises ready.
 */
public class LCShadowImageView extends FrameLayout {
    public int cornerRadius;
    public boolean ready;
    public final int shadowSize;
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LCShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = (int) (8 * density);
        shadowSize = (int) (4 * density);
        // The shadow is drawn in the padding around the image.
        setPadding(shadowSize, shadowSize, shadowSize, shadowSize);
        setWillNotDraw(false);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowSize, 0, shadowSize / 2f, 0x33000000);

        ShadowRoundImageView image = new ShadowRoundImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        image.setImageDrawable(attributes.getDrawable(0));
        attributes.recycle();
        addView(image, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        getViewTreeObserver().addOnGlobalLayoutListener(new ShadowLayoutListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(shadowSize, shadowSize, getWidth() - shadowSize, getHeight() - shadowSize, cornerRadius, cornerRadius, shadowPaint);
    }
}
