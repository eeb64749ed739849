/*
 * Shows one letter: initViews reads the id and summary extras, sets up the toolbar icons and
 * starts initData, which fetches the letter on an io thread and handles the reply on the main
 * thread. The reply fills essayBean. finishTask then writes the title and time, sets the collect
 * icon from the stored status and loads the HTML body into essayWv with an image listener. The
 * share icon opens SharePopupWindow. The collect icon flips essayBean's status and icon at once,
 * then collect asks the server and sets the icon again from its reply text. Without a login,
 * collecting opens LoginActivity.
 */
package com.qualatro.moequest.module.feed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.mywebview.MJavascriptInterface;
import com.qualatro.moequest.mywebview.MyWebViewClient;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.sharesdk.SharePopupWindow;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.LogUtil;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.utils.StringUtils;
import com.zdkj.truthordare.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LetterDetailActivity extends RxBaseActivity implements View.OnClickListener {


    TextView essaytitleTv;

    TextView titleTv;

    TextView timeTv;

    WebView essayWv;

    ImageView leftTv;

    ImageView rightIv;

    ImageView rightIv0;

    /**
     * Letter id from the "id" extra; it keys the detail fetch, the share link and the collect
     * request.
     */
    private String rid;

    /**
     * Image URLs pulled from the letter HTML in finishTask and handed to the JavaScript interface.
     */
    private String[] imageUrls;

    /**
     * Holds the parsed reply; finishTask and onClick treat a collect status of 0 as not collected
     * and any other value as collected.
     */
    private Essay essayBean = new Essay();

    private String userid;

    private String collectionTips;

    private String summary = "";

    /**
     * Last result value parsed from collect's reply; it stays -1 until a reply is parsed.
     */
    private int resultCode = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(final Bundle savedInstanceState) {
        Intent intent = getIntent();
        rid = intent.getStringExtra("id");

        try {
            // getStringExtra returns null when the extra is absent, so summary then becomes null
            // rather than keeping the empty default.
            summary = intent.getStringExtra("summary");
        } catch (Exception e) {

        }

        titleTv.setText(R.string.letter);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        rightIv.setBackgroundResource(R.mipmap.icon_share_white);
        rightIv.setOnClickListener(this);

        rightIv0.setBackgroundResource(R.mipmap.icon_collect_white);
        rightIv0.setOnClickListener(this);

        // Hidden from the start and not made visible anywhere in this class, though finishTask and
        // collect still switch its image.
        rightIv0.setVisibility(View.INVISIBLE);

        // The fetch is asynchronous, so the WebView settings below are applied before any reply
        // reaches finishTask.
        initData();

        essayWv.setWebViewClient(new MyWebViewClient());
        essayWv.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        essayWv.setBackgroundColor(Color.TRANSPARENT);



        essayWv
                .getSettings()
                .setLayoutAlgorithm(
                        WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容大小
        essayWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }


    public void initData() {
        // Closed on the success path after finishTask, and in the error callback.
        CircleProgress.showRoundProcessDialog(this);
        // Without a login, a fixed fallback user id is sent in place of the empty one.
        if (RetrofitHelper.userid.equals("")) {
            userid = "148687";
        } else {
            userid = RetrofitHelper.userid;
        }
        RetrofitHelper.getEssayApi()
                .getEssayDetailApi(rid, userid, "1344")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>
                        () {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String temp = responseBody.string();
                            try {
                                // Expects a top-level favstatus int and a report object with
                                // title, text and createTime; a missing key skips the remaining
                                // setters, so essayBean keeps whatever the earlier ones stored.
                                JSONObject jo = new JSONObject(temp);

                                essayBean.setCollectStatus(jo.getInt("favstatus"));

                                JSONObject job = jo.getJSONObject("report");

                                essayBean.setEssayTitle(job.getString("title"));
                                essayBean.setEssayContent(job.getString("text"));
                                essayBean.setEssayTime(job.getString("createTime"));
                            } catch (Exception e) {

                            }
                            // Runs even when parsing failed, so the view then shows whatever
                            // essayBean already holds.
                            finishTask();
                            CircleProgress.cancelRoundProcessDialog(LetterDetailActivity.this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SnackbarUtil.showMessage(essayWv, getString(R.string.error_message));
                        CircleProgress.cancelRoundProcessDialog(LetterDetailActivity.this);
                    }
                });
    }

    private void finishTask() {
        essaytitleTv.setText(essayBean.getEssayTitle());
        timeTv.setText(essayBean.getEssayTime());

        // Status 0 shows the plain collect icon; any other value, such as 1, shows the filled one.
        if (essayBean.getCollectStatus() == 0) {
            rightIv0.setBackgroundResource(R.mipmap.icon_collect_white);
        } else {
            rightIv0.setBackgroundResource(R.mipmap.icon_collect_white_on);
        }


        // Collected from the same HTML that is loaded below and passed to MJavascriptInterface,
        // which page script reaches under the name imagelistener.
        imageUrls = StringUtils.returnImageUrlsFromHtml(essayBean.getEssayContent());
        MJavascriptInterface mJavascriptInterface = new MJavascriptInterface(LetterDetailActivity.this, imageUrls);
        essayWv.addJavascriptInterface(mJavascriptInterface, "imagelistener");//重点：这一行必须在essayWv.loadDataWithBaseURL前执行
        // Uses a null base URL and a null history URL. The wrapper adds a viewport and CSS that
        // cap images and body at the screen width, and it places the letter in one justified
        // paragraph.
        essayWv.loadDataWithBaseURL(null, "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />" +
                "<style>img{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style>" +
                "</head><body><p style=\"text-align:justify;\"> " + essayBean.getEssayContent() + " </p>" +
                "</body></html>",
                "text/html", "UTF-8", null);
    }

    private void collect(String rid) {
        // Sends the letter id with the logged-in user id; onClick only calls this when that id is
        // non-empty.
        RetrofitHelper.getMeiziTuApi()
                .getCollectApi(rid, RetrofitHelper.userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>
                        () {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String temp = responseBody.string();
                            try {
                                JSONObject job = new JSONObject(temp);
                                resultCode = job.getInt("result");
                                collectionTips = job.getString("resultDec");
                                // Only the two exact resultDec texts change the icon; any other
                                // text leaves the icon that onClick set optimistically.
                                if (collectionTips != null) {
                                    if ("取消收藏成功".equals(collectionTips)) {
                                        rightIv0.setBackgroundResource(R.mipmap.icon_collect_white);
                                    } else if ("收藏成功".equals(collectionTips)) {
                                        rightIv0.setBackgroundResource(R.mipmap.icon_collect_white_on);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the icon and essayBean keep the state
                        // onClick gave them.
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightIv:
                // Shares the letter title and the summary extra with a fixed image and a link
                // built from rid; the popup is shown at the bottom centre of the window that holds
                // titleTv.
                new SharePopupWindow(LetterDetailActivity.this,
                        essayBean.getEssayTitle(), summary,
                        "http://cdn.example/share.jpg",
                        "http://share.example/api/mobile/common/findReporturlById?type=7&rid=" + rid, 3).showAtLocation(titleTv,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ivRightIv0:
                if (!RetrofitHelper.userid.equals("")) {
                    // The icon and status flip before the request so the tap shows at once; for
                    // example, status 0 becomes 1 with the filled icon, and collect's reply may
                    // then set the icon again.
                    if (essayBean.getCollectStatus() == 0) {
                        rightIv0.setBackgroundResource(R.mipmap.icon_collect_white_on);
                        essayBean.setCollectStatus(1);
                    } else {
                        rightIv0.setBackgroundResource(R.mipmap.icon_collect_white);
                        essayBean.setCollectStatus(0);
                    }
                    collect(rid);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_essay_detail;
    }


}
