// Stand-in for the image previewer's (cc.shinichi.library, not served) preview screen: one image,
// loaded with Glide, on black; with drag close on, dragging it a quarter of the screen closes it.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreviewActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_DRAG_CLOSE = "drag_close";

    private float mDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_URL)).into(imageView);
        if (getIntent().getBooleanExtra(EXTRA_DRAG_CLOSE, false)) {
            imageView.setOnTouchListener((view, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        view.setTranslationY(event.getRawY() - mDownY);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (Math.abs(view.getTranslationY()) > view.getHeight() / 4f) {
                            finish();
                        } else {
                            view.setTranslationY(0);
                        }
                        return true;
                    default:
                        return false;
                }
            });
        }
    }
}
