/*
 * Draws an ImageView with rounded corners by rendering it into an offscreen bitmap and erasing
 * each corner outside a quarter-circle before copying the result to the real canvas. setRound sets
 * the radius used for both axes and requests a redraw, so each draw uses the latest clamped
 * radius. Corners stay square while the radius is zero.
 */
package app.shadow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public final class ShadowRoundImageView extends ImageView {

    public int cornerX;
    public int cornerY;

    public Paint clearPaint;
    public Paint bitmapPaint;

    public ShadowRoundImageView(Context context) {
        super(context, null, 0);
        cornerX = 0;
        cornerY = 0;

        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAntiAlias(true);
        // DST_OUT erases destination pixels wherever the path has opaque alpha, so the opaque
        // white paint leaves those corners fully transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // An ARGB_8888 bitmap has the alpha channel the erasing needs; one is made every frame and
        // recycled after the copy, and a zero width or height makes createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas frameCanvas = new Canvas(frame);
        super.draw(frameCanvas);

        //左上角的遮罩
        Path path = new Path();
        path.moveTo(0, cornerY);
        path.lineTo(0, 0);
        path.lineTo(cornerX, 0);
        RectF topLeftBox = new RectF(0, 0, cornerX * 2, cornerY * 2);
        // Each corner path runs from one edge to the corner, along the other edge, then back by an
        // arc whose box is twice the radius, giving a quarter circle.
        path.arcTo(topLeftBox, -90, -90);
        path.close();
        frameCanvas.drawPath(path, clearPaint);
        //左下角的遮罩
        path = new Path();
        path.moveTo(0, getHeight() - cornerY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerX, getHeight());
        RectF bottomLeftBox = new RectF(0, getHeight() - cornerY * 2, cornerX * 2, getHeight());
        path.arcTo(bottomLeftBox, 90, 90);
        path.close();
        frameCanvas.drawPath(path, clearPaint);
        //右上角遮罩
        path = new Path();
        path.moveTo(getWidth(), cornerY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerX, 0);
        RectF topRightBox = new RectF(getWidth() - cornerX * 2, 0, getWidth(), cornerY * 2 + 0);
        path.arcTo(topRightBox, -90, 90);
        path.close();
        frameCanvas.drawPath(path, clearPaint);
        //右下角遮罩
        path = new Path();
        path.moveTo(getWidth() - cornerX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerY);
        RectF bottomRightBox = new RectF(getWidth() - cornerX * 2, getHeight() - cornerY * 2, getWidth(), getHeight());
        path.arcTo(bottomRightBox, 0, 90);
        path.close();
        frameCanvas.drawPath(path, clearPaint);

        canvas.drawBitmap(frame, 0, 0, bitmapPaint);
        frame.recycle();
    }

    public void setRound(int round) {
        // Clamps to half the smaller side: width 200, height 100, round 80 gives 80 > 50, so round
        // becomes 100 / 2 = 50.
        if (round > getWidth() / 2 || round > getHeight() / 2) {
            round = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2;
        }
        this.cornerX = round;
        this.cornerY = round;
        invalidate();
    }
}
