/*
 * Settings for the tap counter: resetting the count, choosing a background colour or gallery
 * image, and toggling the vibrate and falling flags. Each choice is written through SPUtil under
 * keys that AnActivity reads in onResume, so changes show when that screen resumes. Picking an
 * image first checks storage permission. The gallery then opens either at once or from
 * onRequestPermissionsResult once access is granted.
 */
package com.qualatro.moequest.module.truthordare;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qualatro.moequest.MyGlideImage.MyGlideImageLoader;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.ResultDialog;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.widget.colorpicker.ColorPickerDialog;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class AnSetActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;

    ImageView leftTv;

    LinearLayout resetll;

    LinearLayout colorll;

    LinearLayout imagell;

    ImageView insertIV;

    ImageView pullIV;

    /**
     * These fields are static, so all instances share them. initViews reloads both from storage,
     * and they hold "1" for on and "0" for off.
     */
    public static String inserttype;
    public static String pulltype;

    /**
     * The picker starts from this colour. After a pick it holds the last chosen colour for this
     * screen's life, not the stored background.
     */
    private int initialColor = Color.WHITE;
    /**
     * The channels are stored as separate ints because AnActivity rebuilds the colour from them
     * with alpha 255.
     */
    private int colorred = 0;
    private int colorgreen = 0;
    private int colorblue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_an_set;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        titleTv.setText("设置");
        leftTv.setOnClickListener(this);

        resetll.setOnClickListener(this);
        colorll.setOnClickListener(this);
        imagell.setOnClickListener(this);

        // The "1" defaults match AnActivity, so both flags read as on when never set.
        inserttype = (String) SPUtil.get(this, "sp_tone_insert_type", "1");
        pulltype = (String) SPUtil.get(this, "sp_tone_pull_type", "1");

        if ("1".equals(inserttype)) {
            insertIV.setImageResource(R.mipmap.switchon);
        } else {
            insertIV.setImageResource(R.mipmap.switchoff);
        }

        if ("1".equals(pulltype)) {
            pullIV.setImageResource(R.mipmap.switchon);
        } else {
            pullIV.setImageResource(R.mipmap.switchoff);
        }

        insertIV.setOnClickListener(this);
        pullIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_ll:
                resetDialog();
                break;

            case R.id.color_ll:
                showColorPickerDialog();
                break;


            case R.id.image_ll:
                addImage();
                break;

            case R.id.insert_iv:

                // Each tap flips the flag, swaps the icon and stores the value at once, so no
                // separate save step exists.
                if (inserttype.equals("1")) {
                    inserttype = "0";
                    insertIV.setImageResource(R.mipmap.switchoff);
                } else {
                    inserttype = "1";
                    insertIV.setImageResource(R.mipmap.switchon);
                }

                SPUtil.put(this, "sp_tone_insert_type", inserttype);
                break;


            case R.id.pull_iv:

                // The same toggle, applied to the falling flag that AnActivity checks every
                // hundredth tap.
                if (pulltype.equals("1")) {
                    pulltype = "0";
                    pullIV.setImageResource(R.mipmap.switchoff);
                } else {
                    pulltype = "1";
                    pullIV.setImageResource(R.mipmap.switchon);
                }

                SPUtil.put(this, "sp_tone_pull_type", pulltype);
                break;

            case R.id.ivLeftIv:

                finish();
                break;

            default:
                break;
        }
    }

    public void resetDialog() {

        // The labels and message are filled in on the dialog's views after show.
        ResultDialog dialog = new ResultDialog(this, R.layout.resutl_dialog_layout, new int[]{R.id.dialog_finish_tv, R.id.dialog_goon_tv}, false);
        dialog.show();
        TextView canceltv = (TextView) dialog.findViewById(R.id.dialog_finish_tv);

        canceltv.setVisibility(View.VISIBLE);
        canceltv.setText("取消");

        TextView confirmtv = (TextView) dialog.findViewById(R.id.dialog_goon_tv);
        confirmtv.setText("确定");

        TextView contenttv = (TextView) dialog.findViewById(R.id.dialgresult_tv);

        contenttv.setText("确定要重置【按】的数据吗？");

        dialog.setOnCenterItemClickListener(new ResultDialog.OnCenterItemClickListener() {

            @Override
            public void OnCenterItemClick(ResultDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_finish_tv:
                        dialog.dismiss();
                        break;

                    case R.id.dialog_goon_tv:
                        dialog.dismiss();

                        // keep the best score before resetting the counter
                        int anum = (int) SPUtil.get(AnSetActivity.this, "sp_an_num", 0);
                        int bestdata = (int) SPUtil.get(AnSetActivity.this, "sp_best_data", 0);

                        // For example, count 120 with best 80 stores 120 as the best, while count
                        // 50 with best 80 leaves the best alone. Either way the count then becomes
                        // 0, which AnActivity shows on its next resume.
                        if (anum > bestdata) {
                            SPUtil.put(AnSetActivity.this, "sp_best_data", anum);
                        }
                        SPUtil.put(AnSetActivity.this, "sp_an_num", 0);

                        break;
                }
            }
        });

    }

    /**
     * The chosen colour is split into red, green and blue and stored as three ints, so its alpha
     * is dropped.
     */
    private void showColorPickerDialog() {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, initialColor, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                initialColor = color;

                colorred = Color.red(color);
                colorgreen = Color.green(color);
                colorblue = Color.blue(color);

                SPUtil.put(AnSetActivity.this, "sp_light_colorred", colorred);
                SPUtil.put(AnSetActivity.this, "sp_light_colorgreen", colorgreen);
                SPUtil.put(AnSetActivity.this, "sp_light_colorblue", colorblue);

                // Setting mode 0 makes AnActivity show the colour instead of any stored image.
                SPUtil.put(AnSetActivity.this, "sp_color_or_img", 0);

            }
        });
        colorPickerDialog.show();
    }

    /**
     * The config is rebuilt on each image request, with mNavHeaderImgPaths passed as its path
     * list.
     */
    private GalleryConfig mGalleryConfig;
    private List<String> mNavHeaderImgPaths = new ArrayList<>();

    /**
     * The config must be built first, because initPermissions may open the gallery with it
     * straight away.
     */
    private void addImage() {
        initGalleryConfig();
        initPermissions();
    }

    /**
     * Requests a single image with no crop and no camera; the result comes back through
     * imgTakeListener.
     */
    private void initGalleryConfig() {
        mGalleryConfig = new GalleryConfig.Builder()
                .imageLoader(new MyGlideImageLoader())
                .iHandlerCallBack(imgTakeListener)
                .pathList(mNavHeaderImgPaths)
                .multiSelect(false)
                .crop(false)
                .isShowCamera(false)
                .filePath("/WanAn")
                .build();
    }

    IHandlerCallBack imgTakeListener = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // Only the first returned path is stored, and the background mode is switched to image
            // (1).
            SPUtil.put(AnSetActivity.this, "sp_anbg_img_path", photoList.get(0));
            SPUtil.put(AnSetActivity.this, "sp_color_or_img", 1);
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
     * When the permission is missing and a rationale is due, the user only gets a toast pointing
     * to the app settings, and no request is made. Otherwise permission is requested with code 8,
     * and the gallery opens later from onRequestPermissionsResult.
     */
    private void initPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(AnSetActivity.this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            }
        } else {
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(AnSetActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The gallery opens only for request 8 with the first result granted. A denial, or an
        // empty result from an interrupted request, does nothing.
        if (requestCode == 8 && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(AnSetActivity.this);
        }
    }
}
