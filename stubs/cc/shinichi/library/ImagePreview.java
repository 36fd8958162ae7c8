// Stand-in for the image previewer (cc.shinichi.library), which is not served: start() opens
// ImagePreviewActivity on the image at the chosen index.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.util.Collections;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Activity mContext;
    private List<String> mImages;
    private int mIndex;
    private boolean mEnableDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Activity context) {
        mContext = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        mImages = Collections.singletonList(image);
        return this;
    }

    /**
     * The plain preview shows no index indicator, so this only keeps the chain.
     */
    public ImagePreview setShowIndicator(boolean show) {
        return this;
    }

    /**
     * The plain preview has no download button, so this only keeps the chain.
     */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        mEnableDragClose = enable;
        return this;
    }

    /**
     * Lets go of the activity once the preview is started, so the shared instance holds none.
     */
    public void start() {
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_URL, mImages.get(mIndex));
        intent.putExtra(ImagePreviewActivity.EXTRA_DRAG_CLOSE, mEnableDragClose);
        mContext.startActivity(intent);
        mContext = null;
    }
}
