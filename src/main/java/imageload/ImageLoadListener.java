/*
 * Adapts Glide's RequestListener to two abstract callbacks: onLoaded, which gets the resource, and
 * onFailed. Both overrides return false, so Glide goes on to set the image or error on the target
 * itself.
 */
package imageload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A glide RequestListener reduced to its two outcomes; glide still sets the image itself.
 */
public abstract class ImageLoadListener<T> implements RequestListener<T> {
    public abstract void onLoaded(Object resource);

    public abstract void onFailed();

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onFailed();
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource);
        return false;
    }
}
