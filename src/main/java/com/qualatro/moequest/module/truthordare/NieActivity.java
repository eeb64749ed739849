/*
 * Shows a grid of 112 placeholder items in a SwipeChoiceGridview, with toolbar buttons for back,
 * reset, a sound switch, picking a background color and picking a background image. Settings
 * persist through SPUtil: "sp_nie_voice" (0 on, 1 off), "sp_color_or_img2" (0 for color, 1 for
 * image), three RGB keys and an image path. initViews wires the buttons, builds the grid and
 * restores those settings. Reset clears the static SwipeChoiceGridview.positionList together with
 * the items and then refills them. Image picking goes through a storage-permission check before
 * GalleryPick opens, and its callback saves the path and switches the background to the image.
 */
package com.qualatro.moequest.module.truthordare;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.MyGlideImage.MyGlideImageLoader;
import com.qualatro.moequest.adapter.SwipeChoiceListAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.ItemDataBean;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.view.SwipeChoiceGridview;
import com.qualatro.moequest.widget.colorpicker.ColorPickerDialog;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class NieActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * The view fields stay non-private because NieActivity$$ViewBinder writes them directly.
     */
    TextView titleTv;
    ImageView leftTv;
    SwipeChoiceGridview gridView;
    TextView nieRestTV;
    TextView nieVoiceTv;
    TextView niecolorTv;
    TextView nieimgTv;
    private SwipeChoiceListAdapter adapter;

    private List<ItemDataBean> datas = new ArrayList<>();
    private SoundPool sp;
    /* 声音 0开启，1关闭 */
    int voicestatus = 0;
    private int music;
    /**
     * Starting color of the picker, updated to each chosen color. It is not restored from the
     * saved RGB values, so a new instance starts the picker at white.
     */
    private int initialColor = Color.WHITE;
    private int colorred = 0, colorgreen = 0, colorblue = 0;

    ImageView anbgimg;
    RelativeLayout anbgcolor;
    private GalleryConfig mGalleryConfig;
    /**
     * Passed to the gallery config as the record of already selected paths.
     */
    private List<String> mNavHeaderImgPaths = new ArrayList<>();
    IHandlerCallBack imgTakeListener = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // Saves the first path and switches the mode to image (1), so initViews shows this
            // image on the next launch.
            SPUtil.put(NieActivity.this, "sp_anbg_img_path2", photoList.get(0));
            SPUtil.put(NieActivity.this, "sp_color_or_img2", 1);
            String string = photoList.get(0);
            anbgimg.setVisibility(View.VISIBLE);
            anbgcolor.setVisibility(View.GONE);
            Glide.with(NieActivity.this).load(string).into(anbgimg);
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_nie;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Uses the bound view fields, so binding must have run before initViews.
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        titleTv.setText(R.string.typename8);
        nieRestTV.setOnClickListener(this);
        nieVoiceTv.setOnClickListener(this);
        niecolorTv.setOnClickListener(this);
        nieimgTv.setOnClickListener(this);


        // initView looks up the grid again by the same id and attaches the adapter; it must run
        // before initData, which calls notifyDataSetChanged on that adapter.
        initView();
        initData();
        // Default 0, meaning sound is on.
        voicestatus = (Integer) SPUtil.get(this, "sp_nie_voice",0);
        if(voicestatus ==0) {
            nieVoiceTv.setBackgroundResource(R.mipmap.an_voice_open);
        } else {
            nieVoiceTv.setBackgroundResource(R.mipmap.an_voice_close);
        }

        if((Integer) SPUtil.get(this, "sp_color_or_img2",0) == 0) {
            anbgimg.setVisibility(View.GONE);
            anbgcolor.setVisibility(View.VISIBLE);
            // With nothing saved, the color background defaults to RGB 253, 224, 229.
            colorred = (int) SPUtil.get(this, "sp_light_colorred2", 253);
            colorgreen = (int) SPUtil.get(this, "sp_light_colorgreen2", 224);
            colorblue = (int) SPUtil.get(this, "sp_light_colorblue2", 229);
            anbgcolor.setBackgroundColor(Color.argb(255, colorred, colorgreen, colorblue));
        } else {
            anbgcolor.setVisibility(View.GONE);
            anbgimg.setVisibility(View.VISIBLE);
            String string = (String) SPUtil.get(this, "sp_anbg_img_path2","");
            Glide.with(this).load(string).into(anbgimg);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.nie_reset_tv:
                // Both lists must be cleared: without datas.clear, initData would append another
                // 112 items after the old ones.
                SwipeChoiceGridview.positionList.clear();
                datas.clear();
                initData();
                break;
            case R.id.nie_voice_tv:
                // 切换声音开关
                if(voicestatus ==0) {
                    // Flips between 0 and 1, swaps the icon and saves the new value, so the next
                    // launch restores it.
                    voicestatus =1;
                    nieVoiceTv.setBackgroundResource(R.mipmap.an_voice_close);
                    SPUtil.put(this, "sp_nie_voice",voicestatus);
                } else {
                    voicestatus =0;
                    nieVoiceTv.setBackgroundResource(R.mipmap.an_voice_open);
                    SPUtil.put(this, "sp_nie_voice",voicestatus);
                }

                break;
            case R.id.nie_color_tv:
                /*颜色修改*/
                showColorPickerDialog();
                break;
            case R.id.nie_img_tv:
                addImage();
                break;
            default:
                break;

        }
    }

    private void initView() {
        gridView = (SwipeChoiceGridview) findViewById(R.id.list_swipe_choice);
        adapter = new SwipeChoiceListAdapter(this, datas);
        gridView.setAdapter(adapter);

    }

    private void initData() {
        // Builds titles "file0" through "file111" with empty second values.
        for (int index = 0; index < 112; index++) {
            String title = "file" + index;
            datas.add(new ItemDataBean(title, ""));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // positionList is static and would otherwise carry this screen's positions into the
            // next instance.
            SwipeChoiceGridview.positionList.clear();
        } catch (Exception e) {

        }
    }

    private void showColorPickerDialog() {
        // On selection, the RGB parts are stored and alpha is forced to 255, so a picked
        // 0x80FF0000 is shown and saved as opaque red (255, 0, 0); the mode switches back to color
        // (0).
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, initialColor, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                initialColor = color;
                colorred = Color.red(color);
                colorgreen = Color.green(color);
                colorblue = Color.blue(color);
                anbgimg.setVisibility(View.GONE);
                anbgcolor.setVisibility(View.VISIBLE);
                anbgcolor.setBackgroundColor(Color.argb(255, colorred, colorgreen, colorblue));
                SPUtil.put(NieActivity.this, "sp_light_colorred2", colorred);
                SPUtil.put(NieActivity.this, "sp_light_colorgreen2", colorgreen);
                SPUtil.put(NieActivity.this, "sp_light_colorblue2", colorblue);
                SPUtil.put(NieActivity.this, "sp_color_or_img2", 0);
            }
        });
        colorPickerDialog.show();
    }

    // 添加图片
    private void addImage() {
        // The config is built first because both paths that open the gallery use mGalleryConfig:
        // the immediate open when permission is already granted, and onRequestPermissionsResult
        // after a grant.
        initGalleryConfig();
        initPermissions();
    }

    private void initGalleryConfig() {
        /*第一步:初始化配置*/
        mGalleryConfig = new GalleryConfig.Builder()
                .imageLoader(new MyGlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(imgTakeListener)          // 监听接口（必填）
                .pathList(mNavHeaderImgPaths)        // 记录已选的图片
                .multiSelect(false)                      // 是否多选   默认：false
                .crop(false)                             // 快捷开启裁切功能，仅当单选 或直接开启相机时有效
                .isShowCamera(false)                     // 是否现实相机按钮  默认：false
                .filePath("/WanAn")          // 图片存放路径
                .build();
    }

    /**
     * 检查权限
     */
    private void initPermissions() {
        int checkWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, only a toast is shown and no request is made, so the user
            // must grant the permission in settings and tap again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //提示用户需要开启权限

                Toast.makeText(NieActivity.this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();
            } else {
                //申请权限（弹出系统自带的权限提示框，返回值在onRequestPermissionsResult中）
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            }
        } else {
            // Permission is already held, so the gallery opens directly.
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // code 8代表选择图片
        if (requestCode == 8 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
        }

    }
}
