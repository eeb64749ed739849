/*
 * Lets a logged-in user edit nickname, signature and avatar. initViews prefills the form from
 * shared preferences. Submit checks the nickname and sends it with the signature; finishTask saves
 * them locally and closes the screen only when the reply's result is 1. Tapping the avatar row
 * builds a single-image gallery config, checks storage permission and opens the picker. The picked
 * image is shown, turned into a Base64 string and uploaded at once, and a returned avatar path is
 * stored under sp_head_image, which UserFragment reads on resume.
 */
package com.qualatro.moequest.module.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualatro.moequest.MyGlideImage.MyGlideImageLoader;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.FileUtils;
import com.qualatro.moequest.utils.SPUtil;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv; //标题

    ImageView leftTv;

    TextView rightTv;

    EditText mNickName; //用户昵称

    EditText mPersonality; //个性签名

    Button submitBtn; //完成按钮

    LinearLayout mHeadimgLL; // 头像Layout

    CircleImageView mHeaderImg; //头像图片


    private GalleryConfig mGalleryConfig;
    /**
     * Passed as the gallery's path list each time the config is built.
     */
    private List<String> mNavHeaderImgPaths = new ArrayList<>();


    private String headImageStr = ""; //头像Base64字符串
    private String userName; //用户姓名
    private String persionalSign; //个性签名
    /**
     * Sent unchanged as the phone argument of every profile edit, because the form has no phone
     * field.
     */
    private String phoneNum = "00000000000";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_userinfo_layout;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Only leftTv, submitBtn and mHeadimgLL get click handling. rightTv is bound but left
        // untouched here.
        titleTv.setText(R.string.persion_info);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        mHeadimgLL.setOnClickListener(this);
        mNickName.setText((String) SPUtil.get(UserInfoActivity.this, "sp_user_name", ""));
        mPersonality.setText((String) SPUtil.get(UserInfoActivity.this, "sp_user_persional_sign", ""));
        // Places the cursor after the prefilled nickname, so typing appends to it.
        mNickName.setSelection(mNickName.getText().toString().length());
        String headImgPath = (String) SPUtil.get(UserInfoActivity.this, "sp_head_image", "");
        // With no stored avatar, the layout's default image stays. A relative path gets the API
        // base URL prepended, as in UserFragment.
        if (!headImgPath.equals("")) {
            if (!headImgPath.contains("http://") && !headImgPath.contains("https://")) {
                headImgPath = RetrofitHelper.getBaseUrl() + headImgPath;
            }
            Glide.with(this)
                    .load(headImgPath)
                    .into(mHeaderImg);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ivLeftIv:
                finish();
                break;

            case R.id.submit_btn:

                // Both values are trimmed, so a nickname of only spaces counts as empty and is
                // rejected with a toast before any request.
                userName = mNickName.getText().toString().trim();
                persionalSign = mPersonality.getText().toString().trim();

                if (userName.equals("")) {
                    Toast.makeText(UserInfoActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                editUserInfo();
                break;

            case R.id.headimg_ll:

                changeHeader();
                break;
        }
    }

    /**
     * The config must be built before the permission step. Both the direct open and the later
     * permission callback use mGalleryConfig.
     */
    private void changeHeader() {

        initGalleryConfig();
        initPermissions();
    }


    private void initGalleryConfig() {

        // Single selection with cropping and no camera entry. The picked result goes to
        // imgTakeListener.
        mGalleryConfig = new GalleryConfig.Builder()
                .imageLoader(new MyGlideImageLoader())
                .iHandlerCallBack(imgTakeListener)
                .pathList(mNavHeaderImgPaths)
                .multiSelect(false)
                .crop(true)
                .isShowCamera(false)
                .filePath("/WanAn")
                .build();
    }

    private void initPermissions() {

        if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            // If the system says a rationale should be shown, only a toast asking the user to
            // enable storage in settings appears and the gallery stays closed. Otherwise storage
            // permission is requested with code 0x08.
            if (ActivityCompat.shouldShowRequestPermissionRationale(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(UserInfoActivity.this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0x08);
            }
        } else {

            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(UserInfoActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 0x08 must equal the code passed in initPermissions. A denial or an empty result leaves
        // the gallery closed.
        if (requestCode == 0x08) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(UserInfoActivity.this);
            }
        }
    }

    /**
     * Gallery选择相片的回调
     */
    IHandlerCallBack imgTakeListener = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {

            // Saves the picked file path under header_img_path. With multiSelect off, only the
            // first entry is read.
            SPUtil.put(UserInfoActivity.this, "header_img_path", photoList.get(0));
            // Glide decodes the file to a Bitmap asynchronously. The view update, Base64 encoding
            // and upload all happen in onResourceReady, so headImageStr is set before
            // upLoadHeadImage reads it.
            Glide.with(UserInfoActivity.this).load(photoList.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    mHeaderImg.setImageBitmap(resource);
                    headImageStr = FileUtils.getBase64ToBitmap(resource);
                    upLoadHeadImage();
                }
            });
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
     * 上传头像
     */
    public void upLoadHeadImage() {

        // Uploads headImageStr for the current RetrofitHelper.userid on an IO thread. The reply is
        // handled on the main thread, so the callbacks can show toasts directly.
        RetrofitHelper.getEssayApi()
                .upLoadHeadApi(RetrofitHelper.userid, headImageStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {

                        try {
                            String json = responseBody.string();
                            try {

                                JSONObject jsonObject = new JSONObject(json);
                                int returnSuccess = jsonObject.getInt("result");
                                // Only result 1 with a headimage other than "" or the literal
                                // "null" updates sp_head_image. Any other well-formed reply
                                // changes nothing and shows nothing.
                                if (returnSuccess == 1) {
                                    JSONObject userObj = jsonObject.getJSONObject("user");
                                    if (!userObj.getString("headimage").equals("null") && !userObj.getString("headimage").equals("")) {
                                        SPUtil.put(UserInfoActivity.this, "sp_head_image", userObj.getString("headimage"));
                                    }
                                }

                            } catch (Exception e) {
                                // A reply that fails JSON parsing shows the generic error toast. A
                                // failure reading the body is only printed.
                                Toast.makeText(UserInfoActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Toast.makeText(UserInfoActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Holds the result of the latest edit reply, starting at -1. finishTask treats only 1 as
     * success.
     */
    private int resultCode = -1;

    /**
     * 编辑用户基础信息
     */
    public void editUserInfo() {

        // Sends the nickname, signature and phoneNum for the current user; the remaining arguments
        // are fixed values. The reply is handled on the main thread.
        RetrofitHelper.getEssayApi()
                .editUserInfoApi(RetrofitHelper.userid, "1344", userName, persionalSign, phoneNum, "", "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {

                        try {
                            String json = responseBody.string();
                            // A reply that is not JSON or lacks result leaves resultCode as it
                            // was. finishTask still runs, as it does after an IOException.
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                resultCode = jsonObject.getInt("result");
                            } catch (Exception e) {
                            }
                            finishTask();
                        } catch (IOException e) {
                            e.printStackTrace();
                            finishTask();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // A network failure only shows the error toast. finishTask is not called
                        // and the screen stays open for another try.
                        Toast.makeText(UserInfoActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 完成编辑
     */
    private void finishTask() {

        // On success, the new name and signature are written to the keys that initViews and
        // UserFragment read, then the screen closes. On failure, the preferences are left
        // unchanged.
        if (resultCode == 1) {
            Toast.makeText(UserInfoActivity.this, getString(R.string.submit_success), Toast.LENGTH_SHORT).show();
            SPUtil.put(UserInfoActivity.this, "sp_user_name", userName);
            SPUtil.put(UserInfoActivity.this, "sp_user_persional_sign", persionalSign);
            finish();
        } else {
            Toast.makeText(UserInfoActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }
}
