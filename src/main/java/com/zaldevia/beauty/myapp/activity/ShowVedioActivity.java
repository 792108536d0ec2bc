/*
 * Shows one video's detail screen: the thumbnail and stream URL come from the launching intent,
 * and the tapped overlay button starts playback in a VideoView. A download button saves the stream
 * to a timestamped .mp4 under the external storage DCIM folder through
 * HttpUtils.downFileprogressvvv. Progress arrives as integer percentages in a ReqCallback and
 * drives one shared horizontal ProgressDialog. initView binds the views and builds that dialog,
 * and initData and onClick both depend on it having run first.
 */
package com.zaldevia.beauty.myapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.base.BaseActivity;
import com.zaldevia.beauty.lalala.http.HttpUtils;
import com.zaldevia.beauty.lalala.http.ReqCallback;
import com.zaldevia.beauty.myapp.customview.GlideApp;

import java.io.File;

public class ShowVedioActivity extends BaseActivity implements View.OnClickListener {

    VideoView vv_show_video;
    ImageView iv_show_video, iv_vediodetail_play;
    TextView tv_show_video_xiazai;
    String videourl = "", filedir = "summer";
    String fileName1 = System.currentTimeMillis() + ".mp4";
    ProgressDialog progressDialog;
    File file;
    /**
     * Supplies the screen title string to BaseActivity.
     */
    @Override
    public String setTitle() {
        return "详情";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_show_vedio;
    }

    @Override
    public void initView() {

        vv_show_video = (VideoView) findViewById(R.id.vv_show_video);
        iv_show_video = (ImageView) findViewById(R.id.iv_show_video);
        iv_vediodetail_play = (ImageView) findViewById(R.id.iv_vediodetail_play);
        tv_show_video_xiazai = (TextView) findViewById(R.id.tv_show_video_xiazai);
        iv_vediodetail_play.setOnClickListener(this);
        tv_show_video_xiazai.setOnClickListener(this);
        // The dialog is built once here and reused for every download, so onClick needs initView
        // to have run.
        createProgress();
    }

    private void createProgress() {
        progressDialog = new ProgressDialog(this);
        // Horizontal style shows setProgress values as a bar, and max 100 matches the percentage
        // scale that onReqSuccess checks with progress >= 100.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);         //水平或则环形
        // The back key can dismiss the dialog, but taps outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("下载");
        progressDialog.setMax(100);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        String img = intent.getStringExtra("img");
        videourl = intent.getStringExtra("videourl");
        System.out.println("videourl---------" + videourl);
        // The thumbnail covers the VideoView as a placeholder until the play button is tapped.
        iv_show_video.setVisibility(View.VISIBLE);
        GlideApp.with(getApplicationContext()).load(img).into(iv_show_video);
        vv_show_video.setMediaController(new MediaController(this));
        // When playback ends only the play button comes back, so the thumbnail stays hidden and
        // tapping play again restarts the video.
        vv_show_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                iv_vediodetail_play.setVisibility(View.VISIBLE);
            }
        });
        // Only the source is set here, and nothing plays until the play button calls start().
        vv_show_video.setVideoURI(Uri.parse(videourl));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_vediodetail_play:
                // Both overlays are hidden so the VideoView surface shows while it plays.
                iv_vediodetail_play.setVisibility(View.GONE);
                iv_show_video.setVisibility(View.GONE);
                vv_show_video.start();
                break;
            case R.id.tv_show_video_xiazai:

                // Removing the listener blocks a second download while one is running, and both
                // callbacks restore it.
                tv_show_video_xiazai.setOnClickListener(null);
                progressDialog.show();

                // getFileName builds a new millisecond-stamped path on each call, so repeated
                // downloads write separate files.
                HttpUtils.downFileprogressvvv(videourl, getFileName(), new ReqCallback() {
                    @Override
                    public void onReqSuccess(Object result) {
                        System.out.println("开始下载。。。。");
                        // The result is cast to an int percentage, so a progress report of 40 only
                        // moves the bar.
                        int progress = (int) result;
                        progressDialog.setProgress(progress);
                        // At 100 the dialog closes, a success toast shows and the button is
                        // clickable again.
                        if (progress >= 100) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(ShowVedioActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            tv_show_video_xiazai.setOnClickListener(ShowVedioActivity.this);
                        }
                    }

                    @Override
                    public void onReqFail(String errormsg) {
                        System.out.println(errormsg);
                        Toast.makeText(ShowVedioActivity.this, "下载异常", Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        tv_show_video_xiazai.setOnClickListener(ShowVedioActivity.this);
                    }
                });
                break;

        }
    }


    /**
     * Both path helpers overwrite this field and then return it.
     */
    String fileName = "";

    private String getFileName() {
        // The name is the current epoch milliseconds plus ".mp4".
        String bitName = System.currentTimeMillis() + ".mp4";
        // The Build.BRAND check puts the file in DCIM/Camera/ for the matched brand and in the
        // DCIM/ root for all others.
        if (Build.BRAND.equals("Xiaomi")) // 小米手机
        {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/Camera/" + bitName;
        } else {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/" + bitName;
        }
        return fileName;
    }

    /**
     * Returns the same folder as getFileName, without a file name.
     */
    private String getFiledir() {

        if (Build.BRAND.equals("Xiaomi")) // 小米手机
        {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/Camera/";
        } else {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/" + "DCIM/";
        }
        return fileName;
    }

}
