/*
 * Lets the user write a text letter and publish it through the essay API, keeping an unsent draft
 * through SPUtil under the key sp_letter_content. initViews restores the draft. The close icon and
 * the back key both save the trimmed text and finish, and the publish button rejects empty text
 * before it calls letterPublish. When the reply's result is 1, the draft is cleared, the activity
 * finishes and a broadcast tells LetterFragment to reload; other replies and errors show a toast
 * and leave the stored draft unchanged. The progress dialog shown before the request is dismissed
 * on each of these outcomes.
 */
package com.qualatro.moequest.module.feed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.SPUtil;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.zdkj.truthordare.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LetterPublishActivity
        extends RxBaseActivity
        implements View.OnClickListener {

    TextView titleTv;

    TextView publishTv;

    ImageView leftTv;

    EditText etContent;

    private List<String> mNavHeaderImgPaths = new ArrayList<>();

    private GalleryConfig mGalleryConfig;

    /**
     * content holds the trimmed text last read from etContent, and letterPublish sends this field,
     * so onClick must set it before calling letterPublish.
     */
    private String imageStr, content;

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText(R.string.write_letter);
        publishTv.setText(R.string.publish);
        publishTv.setOnClickListener(this);
        leftTv.setBackgroundResource(R.mipmap.icon_close);
        leftTv.setOnClickListener(this);
        // A stored draft replaces the editor text; with nothing stored, the editor keeps the text
        // the layout gives it.
        content = (String) SPUtil.get(this, "sp_letter_content", "");
        if(!content.equals("")){
            etContent.setText(content);
        }
    }

    private void initPermissions() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // When the system says a rationale should be shown, only a toast appears and no
            // request is made; otherwise the permission is requested with code 8, which
            // onRequestPermissionsResult checks.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            }
        } else {

            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only a grant of the first permission for code 8 opens the gallery; a denial or any other
        // code does nothing.
        if (requestCode == 8 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
        }
    }

    public void letterPublish(){

        CircleProgress.showRoundProcessDialog(LetterPublishActivity.this);
        RetrofitHelper.getEssayApi().upLoadReportApi("1337","0","一封信","",content,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {
                        String jsonStr = response.string();
                        int resultCode = -1;
                        try {
                            JSONObject json = new JSONObject(jsonStr);
                            // A reply without a numeric result key throws here, and the inner
                            // catch treats it as a failed publish.
                            resultCode = json.getInt("result");
                            if(resultCode == 1){
                                SPUtil.put(LetterPublishActivity.this,"sp_letter_content","");
                                Toast.makeText(LetterPublishActivity.this, getString(R.string.publish_success), Toast.LENGTH_SHORT).show();
                                // finish does not stop this lambda, so the broadcast below is
                                // still sent and the dialog cancelled after it.
                                LetterPublishActivity.this.finish();
                                // LetterFragment reloads its list on this broadcast.
                                sendBroadcast(new Intent("com.zdkj.truthordare.letter"));
                            }else{
                                Toast.makeText(LetterPublishActivity.this, getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                            }
                            CircleProgress.cancelRoundProcessDialog(LetterPublishActivity.this);
                        } catch (Exception e) {
                            Toast.makeText(LetterPublishActivity.this, getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                            CircleProgress.cancelRoundProcessDialog(LetterPublishActivity.this);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(LetterPublishActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        CircleProgress.cancelRoundProcessDialog(LetterPublishActivity.this);
                    }

                }, e -> {
                    Toast.makeText(LetterPublishActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    CircleProgress.cancelRoundProcessDialog(LetterPublishActivity.this);
                });
    }

    public void saveLetter(){
        content = etContent.getText().toString().trim();
        // The trimmed text is stored even when empty, so clearing the editor and then closing also
        // removes the saved draft.
        SPUtil.put(LetterPublishActivity.this,"sp_letter_content",content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivRightTv:

                content = etContent.getText().toString().trim();

                // Text made only of whitespace also counts as empty, since content was trimmed.
                if (content.equals("")) {
                    Toast.makeText(LetterPublishActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    letterPublish();
                }

                break;
            case R.id.ivLeftIv:
                saveLetter();
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here: the draft is saved, the activity finishes, and returning true
        // skips the default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            saveLetter();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
