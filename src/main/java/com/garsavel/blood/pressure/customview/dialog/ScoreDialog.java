/*
 * Asks the user for a star rating in a dialog that back presses and outside touches cannot close.
 * Rating changes from the RatingBar store the score, reveal the commit button and switch the tip
 * text and face image. showDialog attaches the close and commit handlers and shows the dialog,
 * doing nothing if it is already visible. Close reports a cancel and commit reports the stored
 * score through ScoreCallback.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.customview.RatingBar;
import com.garsavel.blood.pressure.databinding.PressureDialogScoreBinding;

public class ScoreDialog extends Dialog implements RatingBar.OnRatingChangeListener {

    private PressureDialogScoreBinding mBinding;

    private float mScore;
    private ScoreCallback mCallback;

    public ScoreDialog(@NonNull Context context) {
        this(context, R.style.Pressure_Full_Dialog);
    }

    public ScoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_score, null, false);
        mBinding.ratingBar.setOnRatingChangeListener(this);
        setContentView(mBinding.getRoot());

        // With both disabled, the close icon and the commit button are the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCallback(ScoreCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void showDialog() {
        // Returns early so a second call while visible neither re-attaches handlers nor shows
        // again.
        if (isShowing()) {
            return;
        }

        mBinding.ivClose.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onScoreCancelClick();
            }
            cancel();
        });

        // Reports the last rating received; before any change mScore is 0.
        mBinding.tvCommit.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onScoreClick(mScore);
            }
            // dismiss is used rather than cancel, so a cancel listener on the dialog is not
            // notified after a commit.
            dismiss();
        });

        show();
    }

    @Override
    public void onRatingChange(float score) {
        mScore = score;
        mBinding.tvCommit.setVisibility(View.VISIBLE);
        mBinding.tvTips.setVisibility(View.GONE);

        mBinding.tvCommit.setText(getContext().getString(R.string.pressure_text_comment));

        // Scores below 5 show the feedback tip and only a full 5 shows the other tip; 4.5 gives
        // the feedback tip.
        if (mScore < 5.0f) {
            mBinding.tvScoreTips.setText(getContext().getString(R.string.pressure_text_comment_feedback_tips));
        } else {
            mBinding.tvScoreTips.setText(getContext().getString(R.string.pressure_text_comment_google_tips));
        }

        // The comparisons are exact, so a fractional score such as 3.5 matches none and leaves the
        // current image in place.
        if (mScore == 1) {
            mBinding.ivScore.setImageResource(R.mipmap.pressure_ic_score1);
        } else if (mScore == 2) {
            mBinding.ivScore.setImageResource(R.mipmap.pressure_ic_score2);
        } else if (mScore == 3) {
            mBinding.ivScore.setImageResource(R.mipmap.pressure_ic_score3);
        } else if (mScore == 4) {
            mBinding.ivScore.setImageResource(R.mipmap.pressure_ic_score4);
        } else if (mScore == 5) {
            mBinding.ivScore.setImageResource(R.mipmap.pressure_ic_score5);
        }
    }

    public interface ScoreCallback {
        void onScoreClick(float score);

        void onScoreCancelClick();
    }
}
