/*
 * Plays a full-screen rewarded video from the entry's getIn() URI and runs two countdowns beside
 * it: one for the reward, one that hides the exit button. When the reward countdown ends, the
 * activity logs completion and hands the same entry to RewardAdopCard. onCreate reads the entry
 * from saved state or the launching intent and builds the views. It waits for the video to be
 * prepared before starting the timers and calling onOpenAd. Back, the exit button and onPause all
 * pause playback and cancel the timers, keeping the position and remaining times in fields so that
 * cancelling the skip dialog or resuming can continue from there.
 */
package com.prilatec.sdk.reward.atom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.R;
import com.prilatec.sdk.defined.ADS;

public class RewardAdopActivity extends Activity {
    /**
     * Static and shared by every instance; the callbacks below call it directly, so
     * setRewardAdopListener must run before this activity starts.
     */
    private static RewardAdopListener mRewardAdopListener;
    private RewardAdopEntry rewardAdopEntry;
    private TextView secondTxtView;
    private VideoView videoView;
    private CountDownTimer mCountDownTimerForDuration;
    private CountDownTimer mCountDownTimerForExitBtn;
    private ProgressDialog loading;
    /**
     * Remaining milliseconds last reported by each timer's onTick, used to restart the timers
     * after a pause; because ticks come about once a second, the stored value can be up to a
     * second above the true remaining time.
     */
    private long saveTimerForDuration = 0;
    private long saveTimerForExitBtn = 0;
    /**
     * Stays true until CountDownTimerForDuration first runs and clears it, which lets onPrepared
     * tell the first preparation from later ones.
     */
    private boolean isTimer = true;
    /**
     * Playback position in milliseconds, set by videoPause or read from the "position" key of
     * restored state, and used by videoRestart to seek back.
     */
    private int stopPosition;
    private ImageView adopExitBtn;
    /**
     * Static; completeReward starts the end card from this context after calling finish().
     */
    public static Context mContext;

    @Override
    public void onBackPressed() {
        // Back does not close the ad; it shows the skip dialog and pauses the video and timers
        // until the user chooses.
        findViewById(R.id.skipDialog).setVisibility(View.VISIBLE);
        videoPause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (savedInstanceState != null) {
                stopPosition = savedInstanceState.getInt("position");
                rewardAdopEntry = (RewardAdopEntry) savedInstanceState.getSerializable("adcode");
            } else {
                rewardAdopEntry = (RewardAdopEntry) getIntent().getSerializableExtra("adcode");
            }
            mContext = RewardAdopActivity.this;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.adop_reward_portrait);

            videoView = (VideoView) findViewById(R.id.adopRewardView);
            adopExitBtn = (ImageView) findViewById(R.id.adopExitBtn);
            // The activity locks to the sensor variant of its current orientation. In landscape the
            // video height becomes MATCH_PARENT with a 100-pixel right margin.
            if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                rlp.setMargins(0, 0, 100, 0);
                videoView.setLayoutParams(rlp);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }

            View btnSkipCancle = findViewById(R.id.btn_skip_cancle);
            View btnSkipOk = findViewById(R.id.btn_skip_ok);

            btnSkipCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.skipDialog).setVisibility(View.GONE);
                    videoRestart();
                    timerResume();

                }
            });

            btnSkipOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming the skip reports skip and then close, logs "sk", and ends without
                    // showing the end card.
                    mRewardAdopListener.onSkippedAd();
                    mRewardAdopListener.onCloseAd();
                    RewardedVideoAdop.requestAtomVideoLog(rewardAdopEntry, "sk");
                    finish();

                }
            });

            // The controller is attached but hidden, so the user gets no seek or pause controls.
            MediaController controller = new MediaController(this);
            controller.setAnchorView(videoView);
            controller.setMediaPlayer(videoView);
            videoView.setMediaController(controller);
            controller.setVisibility(View.GONE);
            Uri video = Uri.parse(rewardAdopEntry.getIn());
            videoView.setVideoURI(video);
            videoView.requestFocus();
            RewardedVideoAdop.requestAtomVideoLog(rewardAdopEntry, "st");
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            adopExitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.write_Log(ADS.AD_ADOP_REWARD, "VideoView Exception : " + what);
                    if (mCountDownTimerForDuration != null) {
                        timerPause();
                    }
                    mRewardAdopListener.onFailedAd();
                    finish();
                    return true;
                }
            });

            // Non-cancellable spinner that covers the wait until the first onPrepared dismisses
            // it.
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
            loading.setMessage(getString(R.string.reward_loading));
            loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loading.show();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // First preparation starts fresh timers; later ones resume the saved remaining times
                    if (isTimer) {
                        // The reward timer spans the whole video length, and the exit button stays
                        // hidden for the first 10000 ms.
                        CountDownTimerForDuration(videoView.getDuration());
                        CountDownTimerForExitBtn(10000);
                        loading.dismiss();
                        mRewardAdopListener.onOpenAd();


                    } else {
                        timerResume();
                    }
                    LogUtil.write_Log(ADS.AD_ADOP_REWARD, mp.getCurrentPosition() + "  /   동영상시작!!!!");
                }
            });
            secondTxtView = (TextView) findViewById(R.id.adopSecondsTxtView);
        } catch (Exception e) {
            LogUtil.write_Log(ADS.AD_ADOP_REWARD, "RewardAdopActivity Exception : " + e.toString());
            finish();
            // Any failure during setup finishes the activity and reports onFailedAd.
            mRewardAdopListener.onFailedAd();
        }
    }

    /**
     * Reward completion is driven by this timer rather than by video playback. Ticks come every
     * 1000 ms, and the label shows whole seconds by integer division, so 29400 ms reads "29
     * seconds remaining".
     */
    private void CountDownTimerForDuration(long milliseconds) {
        secondTxtView.setVisibility(View.VISIBLE);
        isTimer = false;
        if (mCountDownTimerForDuration != null) {
            mCountDownTimerForDuration.cancel();
        }
        mCountDownTimerForDuration = new CountDownTimer(milliseconds, 1000) {
            @Override
            public void onTick(long l) {
                saveTimerForDuration = l;
                secondTxtView.setText(l / 1000 + " seconds remaining");
            }

            @Override
            public void onFinish() {
                completeReward();
            }
        }.start();
    }

    /**
     * Logs "cp", finishes this activity, then starts the end card through the static mContext with
     * the same entry under "adcode".
     */
    private void completeReward() {
        RewardedVideoAdop.requestAtomVideoLog(rewardAdopEntry, "cp");
        finish();
        Intent intent = new Intent(mContext, RewardAdopCard.class);
        intent.putExtra("adcode", rewardAdopEntry);
        mContext.startActivity(intent);
    }

    private void CountDownTimerForExitBtn(long milliseconds) {
        // Hides the button on every start, so a resumed countdown hides it again until the
        // remaining time has elapsed.
        adopExitBtn.setVisibility(View.GONE);
        if (mCountDownTimerForExitBtn != null) {
            mCountDownTimerForExitBtn.cancel();
        }
        mCountDownTimerForExitBtn = new CountDownTimer(milliseconds, 1000) {
            @Override
            public void onTick(long l) {
                saveTimerForExitBtn = l;
            }

            @Override
            public void onFinish() {
                adopExitBtn.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public static void setRewardAdopListener(RewardAdopListener rewardAdopListener) {
        mRewardAdopListener = rewardAdopListener;
    }

    /**
     * Cancels both timers; their last remaining times stay in the saved fields for the next
     * restart.
     */
    private void timerPause() {
        mCountDownTimerForDuration.cancel();
        mCountDownTimerForExitBtn.cancel();
    }

    /**
     * Resumes the reward timer from its saved remaining time; the exit timer is restarted only
     * while the button is still hidden, because a visible button means that countdown already
     * finished.
     */
    private void timerResume() {
        CountDownTimerForDuration(saveTimerForDuration);
        if (adopExitBtn.getVisibility() != View.VISIBLE) {
            CountDownTimerForExitBtn(saveTimerForExitBtn);
        }
    }

    /**
     * Called from onResume and from the skip dialog's cancel button; seeks to the stored position
     * before playing.
     */
    private void videoRestart() {
        if (videoView != null) {
            videoView.seekTo(stopPosition);
            videoView.start();
        }

    }

    private void videoPause() {

        // Acts only while playing, so a second pause (dialog open, then onPause) does not
        // overwrite stopPosition or cancel the timers twice.
        if (videoView != null && videoView.isPlaying()) {
            stopPosition = videoView.getCurrentPosition();
            videoView.pause();
            timerPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoRestart();
        if (!isTimer && findViewById(R.id.skipDialog).getVisibility() != View.VISIBLE) {
            timerResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // read back by onCreate when the system recreates this activity
        outState.putInt("position", stopPosition);
        outState.putSerializable("adcode", rewardAdopEntry);
    }

    @Override
    protected void onDestroy() {
        if (loading != null) {
            loading.dismiss();
        }
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

}
