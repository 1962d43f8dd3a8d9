// Stand-in for the image loading library: loads drawables by resource id.
package images;

import android.content.Context;

public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    public ImageRequest with(Context context) {
        return new ImageRequest();
    }
}
