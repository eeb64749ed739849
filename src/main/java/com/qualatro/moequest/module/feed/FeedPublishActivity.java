/*
 * Lets the user write a post with an optional single image and sends it to the server. Tapping the
 * image rebuilds the gallery config, checks storage permission and opens a one-image gallery; the
 * picked photo is previewed and encoded by BitmapResizeUtil into imageStr. Tapping publish trims
 * the text, refuses an empty one and calls feedPublish with content and imageStr. A result of 1
 * closes the screen and sends the broadcast that FeedFragment registers for, which reloads its
 * list.
 */
package com.qualatro.moequest.module.feed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.MyGlideImage.MyGlideImageLoader;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.BitmapResizeUtil;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.SPUtil;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zdkj.truthordare.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedPublishActivity extends RxBaseActivity implements View.OnClickListener {


    TextView titleTv;

    TextView publishTv;

    ImageView leftTv;

    ImageView ivContentImage;

    EditText etContent;

    private GalleryConfig mGalleryConfig;

    private List<String> mNavHeaderImgPaths = new ArrayList<>();


    /**
     * Trimmed text, read again on each publish tap.
     */
    private String content;

    /**
     * Encoded picked image; it stays null until an image is chosen, and feedPublish passes
     * whatever it holds.
     */
    private String imageStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText(R.string.feed_publish);

        publishTv.setText(R.string.publish);

        publishTv.setOnClickListener(this);

        leftTv.setBackgroundResource(R.mipmap.icon_close);

        leftTv.setOnClickListener(this);

        ivContentImage.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_feed_publish;
    }


    @Override
    public void initToolBar() {
    }

    /**
     * The config is rebuilt on every tap before the permission check, so it exists when the
     * gallery opens here or in onRequestPermissionsResult.
     */
    private void addImage() {

        initGalleryConfig();

        initPermissions();

    }

    private void initGalleryConfig() {

        mGalleryConfig = new GalleryConfig.Builder()
                .imageLoader(new MyGlideImageLoader())
                .iHandlerCallBack(imgTakeListener)      // 监听接口
                .pathList(mNavHeaderImgPaths)  // 记录已选的图片
                .multiSelect(false)
                .crop(false)
                .isShowCamera(false)
                .filePath("/WanAn")          // 图片存放路径
                .build();

    }

    IHandlerCallBack imgTakeListener = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> photoList) {

            SPUtil.put(FeedPublishActivity.this, "header_img_path", photoList.get(0));

            Glide.with(FeedPublishActivity.this).load(photoList.get(0)).into(ivContentImage);

            imageStr = BitmapResizeUtil.getBase64ToBitmap(photoList.get(0));

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }

    };

    /**
     * Opens the gallery at once when write access is granted; otherwise it either shows a toast
     * pointing to the app settings or requests the permission with code 8, which
     * onRequestPermissionsResult answers.
     */
    private void initPermissions() {

        String[] PERMISSIONS_STORAGE = {

                Manifest.permission.WRITE_EXTERNAL_STORAGE };

        int permission = ContextCompat.checkSelfPermission(FeedPublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {

            // In this branch no request is made, so the gallery stays closed until access is
            // granted in the settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {

                Toast.makeText(FeedPublishActivity.this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();

            } else {

                ActivityCompat.requestPermissions(FeedPublishActivity.this, PERMISSIONS_STORAGE, 8);

            }

        } else {

            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(FeedPublishActivity.this);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 8 from initPermissions is handled; a denied or empty result does nothing.
        if (requestCode == 8) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(FeedPublishActivity.this);

            }
        }
    }


    /**
     * Sends content and imageStr with the current user id while a progress dialog shows; both
     * callbacks run on the main thread.
     */
    public void feedPublish() {

        // The dialog is closed after any reply or a network error.
        CircleProgress.showRoundProcessDialog(FeedPublishActivity.this);

        RetrofitHelper.getEssayApi().feedPublish(RetrofitHelper.userid,"1344",content,imageStr,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {

                    @Override
                    public void call(ResponseBody responseBody) {

                        try {

                            String string = responseBody.string();

                            try {

                                JSONObject object = new JSONObject(string);

                                int resultCode = -1;

                                // getInt throws if result is missing or not a number; the catch
                                // below reports that as a failed publish.
                                resultCode = object.getInt("result");

                                if (resultCode == 1) {
                                    Toast.makeText(FeedPublishActivity.this, getString(R.string.publish_success), Toast.LENGTH_SHORT).show();
                                    // finish only asks the activity to close, so the broadcast
                                    // that follows still goes out and makes FeedFragment reload
                                    // from page 1.
                                    FeedPublishActivity.this.finish();
                                    Intent intent = new Intent();
                                    //发送广播
                                    intent.setAction("com.zdkj.truthordare.feed");
                                    FeedPublishActivity.this.sendBroadcast(intent);
                                } else {
                                    Toast.makeText(FeedPublishActivity.this, getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                                }


                                CircleProgress.cancelRoundProcessDialog(FeedPublishActivity.this);

                            } catch (Exception e) {
                                Toast.makeText(FeedPublishActivity.this, getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                                CircleProgress.cancelRoundProcessDialog(FeedPublishActivity.this);
                            }

                        } catch (IOException e) {

                            // A body that cannot be read shows the general error message, not
                            // publish_fail.
                            e.printStackTrace();
                            Toast.makeText(FeedPublishActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            CircleProgress.cancelRoundProcessDialog(FeedPublishActivity.this);

                        }

                    }

                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {

                        Toast.makeText(FeedPublishActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();

                        CircleProgress.cancelRoundProcessDialog(FeedPublishActivity.this);

                    }

                });

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ivRightTv:

                // Trimming here means text made only of spaces counts as empty.
                content = etContent.getText().toString().trim();

                if (content.equals("")) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                feedPublish();


                break;

            // Closes the screen without posting or keeping the text.
            case R.id.ivLeftIv:

                finish();
                break;

            case R.id.ivContentImage:

                addImage();

                break;


        }


    }
}
