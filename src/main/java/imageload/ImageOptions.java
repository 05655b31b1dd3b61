package imageload;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * glide's RequestOptions with a bitmap transformation that is either required or optional.
 */
public class ImageOptions extends RequestOptions {
    public ImageOptions transform(Transformation<Bitmap> transformation, boolean required) {
        return (ImageOptions) (required ? transform(transformation) : optionalTransform(transformation));
    }
}
