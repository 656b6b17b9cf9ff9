// Stand-in for Scissors' CropView (com.lyft:scissors), which no registry here serves. A small working
// replacement: an ImageView showing its bitmap whole, with a centred viewport of viewportRatio (width /
// height; 0 means the image's own ratio) and the rest shaded; crop() cuts that viewport out of the bitmap.
// extensions().load(uri) decodes the image (scaled down to at most 2048 px a side), extensions().crop()
// writes the cut to a file.
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropView extends ImageView {

    private static final int MAX_SIDE = 2048;

    private final Paint shade = new Paint();
    private Bitmap bitmap;
    private float viewportRatio;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** The loaded image's width / height, or 0 while there is none. */
    public float getImageRatio() {
        return bitmap == null ? 0 : (float) bitmap.getWidth() / bitmap.getHeight();
    }

    public void setViewportRatio(float ratio) {
        viewportRatio = ratio;
        invalidate();
    }

    /** The part of {@code area} (width x height) that the centred viewport covers. */
    private RectF viewport(float width, float height) {
        float ratio = viewportRatio > 0 ? viewportRatio : width / height;
        float w = Math.min(width, height * ratio);
        float h = Math.min(height, width / ratio);
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    /** The bitmap cut to the viewport: the largest centred part with the viewport's ratio; null with no image. */
    public Bitmap crop() {
        if (bitmap == null) return null;
        RectF cut = viewport(bitmap.getWidth(), bitmap.getHeight());
        int x = (int) cut.left;
        int y = (int) cut.top;
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, Math.min(Math.round(cut.width()), bitmap.getWidth() - x)),
                Math.max(1, Math.min(Math.round(cut.height()), bitmap.getHeight() - y)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        RectF cut = viewport(image.width(), image.height());
        cut.offset(image.left, image.top);
        canvas.drawRect(image.left, image.top, image.right, cut.top, shade);
        canvas.drawRect(image.left, cut.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, cut.top, cut.left, cut.bottom, shade);
        canvas.drawRect(cut.right, cut.top, image.right, cut.bottom, shade);
    }

    public Extensions extensions() {
        return new Extensions(this);
    }

    public static class Extensions {
        private final CropView cropView;

        Extensions(CropView cropView) {
            this.cropView = cropView;
        }

        /** Shows the image at the given Uri (or its string form). */
        public void load(Object model) {
            Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(String.valueOf(model));
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                decode(uri, options);
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = decode(uri, options);
                if (bitmap == null) throw new IOException("Not an image: " + uri);
                cropView.setImageBitmap(bitmap);
            } catch (IOException e) {
                throw new IllegalArgumentException("Could not load " + uri, e);
            }
        }

        private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
            try (InputStream in = cropView.getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }

        public CropRequest crop() {
            return new CropRequest(cropView);
        }
    }
}
