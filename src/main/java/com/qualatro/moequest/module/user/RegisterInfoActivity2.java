/*
 * Second registration screen: it takes the phone number and password from the launching intent,
 * lets the user pick and crop one avatar and type a nickname, then sends them through the register
 * call of RetrofitHelper's API. Tapping the avatar builds the gallery config and checks the
 * storage permission before opening the picker. The picker callback shows the chosen image and
 * keeps an encoded string of it in headStr. Tapping the right toolbar text validates the nickname
 * and calls register. On server result 1 or 2, register stores the returned user fields and opens
 * MemberActivity; other results only show a toast.
 */
package com.qualatro.moequest.module.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualatro.moequest.MyGlideImage.MyGlideImageLoader;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.commonality.MemberActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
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

public class RegisterInfoActivity2 extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.ivRightTv)
    TextView rightTv;

    @Bind(R.id.etNickname)
    EditText userNameEt;

    @Bind(R.id.ivHeadImg)
    CircleImageView ivHeadImg;

    private String mTelNum;

    private String mPassword;

    private String mUserName;

    private String mHeadimage;

    /**
     * Encoded avatar sent with the register call. It stays empty until a picked image finishes
     * loading and is replaced on each later pick.
     */
    private String headStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // The title reads "Register (2/2)". The left icon closes the screen and the right "完成"
        // text submits; both go through onClick.
        titleTv.setText("注册（2/2）");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        rightTv.setText("完成");
        rightTv.setOnClickListener(this);
        ivHeadImg.setOnClickListener(this);

        // A missing "telNum" or "password" extra leaves the field null, and it is sent to register
        // unchanged.
        Intent intent = getIntent();
        mTelNum = intent.getStringExtra("telNum");
        mPassword = intent.getStringExtra("password");
    }


    /**
     * Uses the same layout as RegisterInfoActivity, so its binder expects the same five ids.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_info;
    }

    @Override
    public void initToolBar() {


    }

    /**
     * Rebuilt on every avatar tap. Both the direct open in initPermissions and
     * onRequestPermissionsResult read it, so it must be set first.
     */
    private GalleryConfig mGalleryConfig;   // 多图选择配置
    /**
     * Passed to the gallery config as the already selected paths; nothing in this class adds to
     * it.
     */
    private List<String> mNavHeaderImgPaths = new ArrayList<String>();  // 照片路径列表

    private void changeHeader() {

        // The config must exist before the permission check, since that check may open the picker
        // immediately.
        initGalleryConfig();
        initPermissions();

    }

    // 配置多图选择功能
    private void initGalleryConfig() {

        // One image, cropping on, no camera button, files under "/WanAn"; results go to
        // imgTakeListener.
        mGalleryConfig = new GalleryConfig.Builder().imageLoader(new MyGlideImageLoader())   // ImageLoader 加载框架
                .iHandlerCallBack(imgTakeListener)    // 监听接口
                .pathList(mNavHeaderImgPaths)   // 记录已选的图片
                .multiSelect(false)             // 是否多选
                .crop(true)                     // 开启裁剪功能
                .isShowCamera(false)             // 是否显示相机按钮
                .filePath("/WanAn") // 图片存放路径
                .build();

    }

    // 获取权限
    private void initPermissions() {

        // If the permission is granted, the picker opens at once. If it was denied before and a
        // rationale is due, only a settings hint toast appears, and the user must tap again after
        // enabling it. Otherwise the system dialog is requested with code 8.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        8);
            }

        } else {
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
        }
    }

    // 权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Must match the request code 8 from initPermissions. Only a granted first result opens
        // the picker; a denial or an empty array does nothing.
        if (requestCode == 8) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
            }
        }

    }

    IHandlerCallBack imgTakeListener = new IHandlerCallBack() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {

            // 保存图片路径
            SPUtil.put(RegisterInfoActivity2.this, "header_img_path", photoList.get(0));

            // The load is asynchronous: headStr updates only when the bitmap arrives, so
            // submitting earlier sends the old value.
            Glide.with(RegisterInfoActivity2.this)
                    .load(photoList.get(0))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            ivHeadImg.setImageBitmap(bitmap);
                            headStr = FileUtils.getBase64ToBitmap(bitmap);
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
     * Shows the progress dialog, then sends the phone number, password, the fixed "1344" value,
     * the trimmed nickname and headStr. Work runs on the io scheduler and the reply is handled on
     * the main thread. The dialog is dismissed on every path, including both catch blocks and the
     * error action.
     */
    public void register() {

        CircleProgress.showRoundProcessDialog(this);

        mUserName = userNameEt.getText().toString().trim();


        RetrofitHelper.getEssayApi().register(mTelNum, mPassword, "1344", mUserName, headStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {

                    // Starts at -1 until the reply's "result" field is read.
                    int resultCode = -1;
                    String resultDec = "";

                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // An IOException from reading the body goes to the outer catch. Parse
                            // errors or missing keys are caught by the inner catch of any
                            // Exception, with the same failure toast.
                            String result = responseBody.string();

                            try {
                                JSONObject resultObj = new JSONObject(result);
                                resultCode = resultObj.getInt("result");


                                // For example, 1 or 2 means success, 0 means the phone number
                                // already exists, and anything else such as 5 shows the
                                // network-failure toast. A success reply lacking "user" or a read
                                // key shows the success toast, then the inner catch's failure
                                // toast.
                                if (resultCode == 1 || resultCode == 2) {
                                    Toast.makeText(RegisterInfoActivity2.this, "注册成功", Toast
                                            .LENGTH_SHORT).show();
                                    JSONObject userObj = resultObj.getJSONObject("user");

                                    SPUtil.put(RegisterInfoActivity2.this, "sp_user_name", userObj.getString("username"));
                                    SPUtil.put(RegisterInfoActivity2.this, "sp_head_image", userObj.getString("headimage"));
                                    SPUtil.put(RegisterInfoActivity2.this, "sp_user_persional_sign", userObj
                                            .getString("position"));
                                    SPUtil.put(RegisterInfoActivity2.this, "sp_user_id", userObj
                                            .getString("id"));

                                    // Member type and time go both into RetrofitHelper's static
                                    // fields and through SPUtil, taken from "salerid" and
                                    // "dinner_seat_number".
                                    RetrofitHelper.membertype = userObj.getString("salerid");
                                    RetrofitHelper.membertime = userObj.getString("dinner_seat_number");

                                    SPUtil.put(RegisterInfoActivity2.this, "sp_member_type", userObj
                                            .getString("salerid"));

                                    SPUtil.put(RegisterInfoActivity2.this, "sp_member_time", userObj
                                            .getString("dinner_seat_number"));

                                    // CLEAR_TOP reuses an existing MemberActivity in the task and
                                    // closes the activities above it. This screen then finishes,
                                    // and the dialog is dismissed after the if chain.
                                    Intent intent = new Intent(RegisterInfoActivity2.this, MemberActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    RegisterInfoActivity2.this.startActivity(intent);
                                    RegisterInfoActivity2.this.finish();

                                } else if (resultCode == 0) {
                                    Toast.makeText(RegisterInfoActivity2.this, "手机号已存在,请更换手机号", Toast
                                            .LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(RegisterInfoActivity2.this, "注册失败,请检查网络", Toast
                                            .LENGTH_SHORT).show();
                                }

                                CircleProgress.cancelRoundProcessDialog(RegisterInfoActivity2.this);
                            } catch (Exception e) {
                                Toast.makeText(RegisterInfoActivity2.this, "注册失败，请检查网络", Toast
                                        .LENGTH_SHORT).show();
                                CircleProgress.cancelRoundProcessDialog(RegisterInfoActivity2.this);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(RegisterInfoActivity2.this, "注册失败，请检查网络", Toast
                                    .LENGTH_SHORT).show();
                            CircleProgress.cancelRoundProcessDialog(RegisterInfoActivity2.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Subscription errors such as a failed request show the same failure toast as
                    // a bad reply.
                    @Override
                    public void call(Throwable throwable) {

                        Toast.makeText(RegisterInfoActivity2.this, "注册失败，请检查网络", Toast
                                .LENGTH_SHORT).show();

                        CircleProgress.cancelRoundProcessDialog(RegisterInfoActivity2.this);
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Dispatches the three views given this listener in initViews.
        switch (view.getId()) {
            case R.id.ivHeadImg:   //设置头像
                changeHeader();
                break;
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                //如果输入框为空，则弹出提醒
                if (userNameEt.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                register();
                break;
        }
    }
}
