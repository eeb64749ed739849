/*
 * Shows one essay, using the id and heading passed in the launching Intent. initViews sets up the
 * toolbar icons and then calls initData. initData fetches the essay in the background; on the main
 * thread it fills essayBean and calls finishTask, which shows the title, time, favourite icon and
 * HTML body in the WebView. A progress dialog is shown when loading starts and cancelled whether
 * the reply parses, fails to parse or fails to arrive. Clicking the right icon flips the favourite
 * state at once and then calls collect, whose reply may set the icon again.
 */
package com.qualatro.moequest.module.essay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

/**
 * 文章详细界面
 */

public class EssayDetailActivity extends RxBaseActivity implements View.OnClickListener
{

    /**
     * The essay id from the Intent's "id" extra. It is sent with both the detail request and the
     * collect request.
     */
    private String rid;
    /**
     * The user id sent with the detail request. It falls back to a fixed id when
     * RetrofitHelper.userid is empty.
     */
    private String userid;

    /**
     * These view fields are filled by the view binder before initViews reads them.
     */
    TextView essaytitleTv;
    TextView titleTv;
    TextView timeTv;
    WebView essayWv;
    ImageView leftTv, rightIv;
    /**
     * Holds the single loaded essay. onClick reads and flips its collect status, so that status is
     * the local favourite state.
     */
    private Essay essayBean = new Essay();
    /**
     * Shown as the toolbar title. The list screen puts the essay's url field under "summary". If
     * the extra is missing, getStringExtra returns null, which replaces this empty default.
     */
    private String summary = "";
    /**
     * Image URLs taken from the essay HTML and handed to the JavaScript bridge.
     */
    private String[] imageUrls;
    /**
     * This and resultCode are filled from the collect reply's "resultDec" and "result".
     */
    private String collectionTips;
    private int resultCode =-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_essay_detail;
    }

    @Override
    public void initToolBar()
    {

    }

    /**
     * initData is called before the WebView settings below. The reply is observed on the main
     * thread, so it cannot run until this method returns, and the settings are in place before
     * finishTask loads content.
     */
    @Override
    public void initViews(Bundle savedInstanceState)
    {
        Intent intent1 = getIntent();
        rid = intent1.getStringExtra("id");
        try
        {
            summary = intent1.getStringExtra("summary");
        }catch (Exception e){}

        titleTv.setText(summary);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        rightIv.setBackgroundResource(R.mipmap.icon_collect_white);
        rightIv.setOnClickListener(this);
        // While INVISIBLE, the icon receives no touches, so the favourite branch of onClick cannot
        // be reached through it.
        rightIv.setVisibility(View.INVISIBLE);
        initData();
        essayWv.setWebViewClient(new MyWebViewClient());
        essayWv.getSettings().setDefaultTextEncodingName("UTF-8");
        essayWv.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        essayWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        essayWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条设置
    }

    public void initData()
    {
        CircleProgress.showRoundProcessDialog(this);

        // An empty user id counts as not logged in. The detail request then uses the fixed
        // fallback id, while collect still sends the empty one.
        if (RetrofitHelper.userid.equals(""))
        {
            this.userid = "148687";
        }
        else
        {
            this.userid = RetrofitHelper.userid;
        }
        // The request runs on the io scheduler. Both callbacks run on the main thread, so they can
        // touch views and the dialog directly.
        RetrofitHelper.getEssayApi().getEssayDetailApi(rid, userid, "1344")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        try
                        {
                            // string() reads the whole body, and reading it can throw IOException,
                            // which is handled by the outer catch.
                            String s = responseBody.string();
                            try
                            {
                                // Any missing key or wrong type throws here. Setters that already
                                // ran leave their values in essayBean, but finishTask is skipped.
                                JSONObject jsonObject = new JSONObject(s);
                                essayBean.setCollectStatus(jsonObject.getInt("favstatus"));
                                JSONObject reportObj = jsonObject.getJSONObject("report");
                                essayBean.setEssayTitle(reportObj.getString("title"));
                                essayBean.setEssayContent(reportObj.getString("text"));
                                essayBean.setEssayTime(reportObj.getString("createTime"));
                            }
                            catch (Exception e)
                            {
                                // A reply without the essay is reported as the request's failure is.
                                SnackbarUtil.showMessage(essayWv, getString(R.string.error_message));
                                CircleProgress.cancelRoundProcessDialog(EssayDetailActivity.this);
                                return;
                            }

                            // finishTask is reached only when all four fields parsed.
                            finishTask();
                            CircleProgress.cancelRoundProcessDialog(EssayDetailActivity.this);
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                            SnackbarUtil.showMessage(essayWv, getString(R.string.error_message));
                            CircleProgress.cancelRoundProcessDialog(EssayDetailActivity.this);
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        SnackbarUtil.showMessage(essayWv, getString(R.string.error_message));
                        CircleProgress.cancelRoundProcessDialog(EssayDetailActivity.this);
                    }
                });
    }

    /**
     * Renders essayBean into the screen. A collect status of 0 shows the plain icon; any other
     * value, for example 1, shows the filled one.
     */
    private void finishTask()
    {
        essaytitleTv.setText(essayBean.getEssayTitle());
        timeTv.setText(essayBean.getEssayTime());
        if (essayBean.getCollectStatus() == 0) rightIv.setBackgroundResource(R.mipmap.icon_collect_white);
        else rightIv.setBackgroundResource(R.mipmap.icon_collect_white_on);
        imageUrls = StringUtils.returnImageUrlsFromHtml(essayBean.getEssayContent());
        // The bridge is registered before loading, so the loaded page can reach it as
        // "imagelistener". WebView exposes added objects only from the next page load.
        essayWv.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
        // The essay HTML is wrapped in a page whose viewport and styles cap images and the body at
        // the screen width. The base URL is null.
        essayWv.loadDataWithBaseURL(null, "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />" +
                "<style>img{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style></head>"
                + "<body><p style=\"text-align:justify;\"> " + essayBean.getEssayContent() + " </p></body></html>", "text/html", "UTF-8", null);
    }

    /**
     * Sends the favourite toggle for essay fid with the logged-in user id. Only the two known
     * reply texts change the icon. Any other reply, a parse error or a network error leaves the
     * icon and essayBean as onClick set them, and network errors are only logged.
     */
    private void collect(String fid)
    {
        RetrofitHelper.getMeiziTuApi().getCollectApi(fid, RetrofitHelper.userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        try
                        {
                            // Reading the body can throw IOException. That is printed, and nothing
                            // on screen changes.
                            String s = responseBody.string();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(s);
                                resultCode = jsonObject.getInt("result");
                                collectionTips = jsonObject.getString("resultDec");
                                if (collectionTips != null)
                                {
                                    // The reply text decides the icon: the cancel-success text
                                    // shows the plain icon, and the success text shows the filled
                                    // one.
                                    if ("取消收藏成功".equals(collectionTips)) rightIv.setBackgroundResource(R.mipmap.icon_collect_white);
                                    else if ("收藏成功".equals(collectionTips)) rightIv.setBackgroundResource(R.mipmap.icon_collect_white_on);
                                }
                            }catch (Exception e){}
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }

    /**
     * The left icon closes the screen. The right icon toggles the favourite only for a logged-in
     * user and opens the login screen otherwise.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightIv:
                if (!RetrofitHelper.userid.equals(""))
                {
                    // The icon and status flip before the request is sent, so the screen answers
                    // at once. For example, a status of 0 becomes 1 with the filled icon.
                    if (essayBean.getCollectStatus() == 0)
                    {
                        rightIv.setBackgroundResource(R.mipmap.icon_collect_white_on);
                        essayBean.setCollectStatus(1);
                    }
                    else
                    {
                        rightIv.setBackgroundResource(R.mipmap.icon_collect_white);
                        essayBean.setCollectStatus(0);
                    }
                    collect(rid);
                }
                else
                {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
        }
    }
}
