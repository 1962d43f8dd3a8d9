// Stand-in for the image loading library's request: into shows the loaded drawable.
package images;

import android.widget.ImageView;

public final class ImageRequest {
    public Integer resourceId;
    /** The caching mode the callers ask for; drawables need none. */
    public int mode;

    public ImageRequest load(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImageRequest build() {
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(resourceId);
    }
}
