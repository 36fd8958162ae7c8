/*
 * Sets up a tutorial screen that looks up its video by name at runtime and plays it in a VideoView
 * with standard media controls. The video is paused when the activity leaves the foreground.
 * Nothing here resumes playback.
 */
package com.garsavel.blood.pressure.feature.measure;

import android.net.Uri;
import android.view.Gravity;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityWatchVideoBinding;

/**
 * The measuring tutorial: plays the video kept as the raw resource "pressure_how_to_measure".
 * Without that file the screen shows its title only.
 */
public class WatchVideoActivity extends KeepBaseActivity {
    private PressureActivityWatchVideoBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_watch_video);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_label_how_to_measure));
        // getIdentifier returns 0 when no raw resource of that name is packaged. The check below
        // then skips all playback setup.
        int video = getResources().getIdentifier("pressure_how_to_measure", "raw", getPackageName());
        if (video != 0) {
            mBinding.videoView.setMediaController(new MediaController(this));
            mBinding.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + video));
            mBinding.videoView.start();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // mBinding is set in initView, so this relies on initView having run. Pausing keeps the
        // position, and the user restarts playback from the media controller.
        mBinding.videoView.pause();
    }
}
