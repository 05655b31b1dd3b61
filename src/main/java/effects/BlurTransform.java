/*
 * Glide transformation that draws the source into a bitmap shrunk by sampling, then blurs it with
 * a box blur run first along rows and then along columns. The small blurred bitmap is returned;
 * outWidth and outHeight are not used. equals, hashCode and the disk cache key all depend on
 * radius and sampling, so instances with the same pair share cached results.
 */
package effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * A glide transformation that blurs an image: it scales it down by sampling, then runs a box blur
 * of the given radius across and down.
 */
public class BlurTransform extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransform(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division, floored at one pixel. A 1000x10 image with sampling 4 gives 250x2, and
        // with sampling 20 gives 50x1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas makes the full-size drawBitmap land inside the smaller bitmap, and
        // FILTER_BITMAP_FLAG smooths the shrink.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        int[] across = new int[pixels.length];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        pass(pixels, across, height, width, width, 1);
        pass(across, pixels, width, height, 1, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Averages each pixel with its neighbours within radius along lines of len pixels. */
    private void pass(int[] src, int[] dst, int lines, int len, int lineStep, int step) {
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at line ends, so n counts only real neighbours. With
                // radius 2, the first pixel averages 3 pixels and an inner one averages 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = src[line * lineStep + k * step];
                    // The unsigned shift keeps alpha within 0 to 255 when the top bit is set. Each
                    // channel is summed separately and divided by n, rounding down.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                dst[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key text changes with radius or sampling, so the disk cache never reuses a blur made
        // with other settings.
        messageDigest.update(("effects.BlurTransform" + radius + "," + sampling).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius && ((BlurTransform) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("effects.BlurTransform" + radius + "," + sampling).hashCode();
    }
}
