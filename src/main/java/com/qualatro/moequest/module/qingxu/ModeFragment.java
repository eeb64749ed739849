/*
 * Builds the mode-selection page, with a fixed set of buttons, two grids of mode tiles, an
 * optional holiday tile and optional "new" badges, and starts a different activity for each
 * choice. initViews wires the click handlers, builds both grids from fixed arrays, starts one
 * network request and, when a splash-screen flag is set, loads and shows a full-screen video ad.
 * The request's reply is parsed into list. finishTask then takes the holiday names and pictures
 * from the first entry's title, puts them in public static fields and shows them on the holiday
 * tile. Feature flags are read from static fields of AppSplashActivity.
 */
package com.qualatro.moequest.module.qingxu;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qualatro.moequest.adapter.ToneGridAdapter;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.module.truthordare.AnActivity;
import com.qualatro.moequest.module.truthordare.AnswerBookActivity;
import com.qualatro.moequest.module.truthordare.NieActivity;
import com.qualatro.moequest.module.truthordare.QuestionBookActivity;
import com.qualatro.moequest.module.truthordare.TruthordareActivity;
import com.qualatro.moequest.module.truthordare.TypeTruthActivity;
import com.qualatro.moequest.module.user.WebActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.widget.MyGridView;
import com.zdkj.truthordare.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModeFragment extends RxBaseFragment implements View.OnClickListener {

    /**
     * Both are sent as request values in getData and are never changed in this class, so every
     * request asks for the same page.
     */
    private int page = 1;
    private int pageNum = 1;

    /**
     * Parsed reply entries are appended here and the list is never cleared, so finishTask always
     * reads the first entry ever added.
     */
    List<MeiziTu> list = new ArrayList<>();
    /**
     * These are public static, so other classes can read them. They keep the last successfully
     * parsed values until the next parse, and they are not reset when the fragment is made again.
     */
    public static String jieri1 = "";
    public static String jieri2 = "";
    public static String jieri3 = "";
    /**
     * Stays null until a reply with at least five '#'-separated parts arrives. Only jieriimg1 is
     * loaded into a view in this class.
     */
    public static String jieriimg1;
    public static String jieriimg2;

    /**
     * ModeFragment$$ViewBinder.bind assigns these fields, and initViews and onResume dereference
     * them without null checks.
     */
    MyGridView gridViewMode1;
    MyGridView gridViewMode2;
    LinearLayout truthLL;
    LinearLayout dareLL;

    LinearLayout customLL;
    LinearLayout customLL2;
    LinearLayout jierill;
    TextView jieriTitle1;
    TextView jieriTitle2;
    ImageView newchekiv;
    ImageView newchekiv2;
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * The first onDownloadActive callback sets this to true, and onIdle sets it back to false.
     */
    private boolean mHasShowDownloadActive = false;

    public static ModeFragment newInstance() {
        return new ModeFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode;
    }

    /**
     * The handlers are wired before getData, and the grids are built after the request has
     * started. Because the reply arrives asynchronously on the main thread, finishTask runs later,
     * after this method has returned.
     */
    @Override
    public void initViews() {
        truthLL.setOnClickListener(this);
        dareLL.setOnClickListener(this);
        customLL.setOnClickListener(this);
        customLL2.setOnClickListener(this);
        jierill.setOnClickListener(this);
        getData();

        // Only the value 1 shows the holiday tile. Any other value removes it from layout.
        if (AppSplashActivity.jieri == 1) {
            jierill.setVisibility(View.VISIBLE);
        } else {
            jierill.setVisibility(View.GONE);
        }
        // imageList, titleList and urlList are indexed together by m and all have six entries.
        // Adding a tile means extending all three arrays.
        int[] imageList = new int[]{R.mipmap.truthicon1, R.mipmap.truthicon2, R.mipmap.truthicon3, R.mipmap.truthicon4, R.mipmap.truthicon5, R.mipmap.truthicon6};
        String[] titleList = new String[]{"情侣模式", "聚会模式", "火辣模式", "少年模式", "闺蜜模式", "自定义"};
        String[] urlList = new String[]{"http://audio.example/tasker/tone1.mp3", "http://audio.example/tasker/tone2.mp3", "http://audio.example/tasker/tone11.mp3", "http://audio.example/tasker/tone7.mp3", "http://audio.example/tasker/tone5.mp3", "http://audio.example/tasker/tone6.mp3"};
        // The field lists are emptied first, so a view made again on the same instance gets the
        // tiles once.
        meizis1.clear();
        meizis2.clear();
        for (int m = 0; m < titleList.length; m++) {
            MeiziTu meiziTu = new MeiziTu();
            meiziTu.setGroupid(imageList[m]);
            meiziTu.setTitle(titleList[m]);
            meiziTu.setUrl(urlList[m]);
            meizis1.add(meiziTu);
        }

        ToneGridAdapter adapter = new ToneGridAdapter(meizis1, getActivity());
        gridViewMode1.setAdapter(adapter);
        gridViewMode1.setFocusable(false);
        gridViewMode1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), TypeTruthActivity.class);
                // A tile's position becomes the mode number plus one, so tiles 0 to 5 open modes 1
                // to 6. Mode 0 is used by the truth and dare buttons, and mode 7 by the holiday
                // tile.
                intent.putExtra("mode", i + 1);
                startActivity(intent);
            }
        });

        // This array has six icons, but the loop below reads at most the first three.
        int[] imageList2 = new int[]{R.mipmap.an, R.mipmap.nei, R.mipmap.shou, R.mipmap.truthicon4, R.mipmap.truthicon5, R.mipmap.truthicon6};
        // This sets how many tiles the second grid shows: all three when shuo is 1, otherwise two,
        // which drops the feedback tile. titleList2 and urlList2 hold only three entries, so
        // tileCount must stay at 3 or below.
        int tileCount = 3;
        if (AppSplashActivity.shuo == 1) {
            tileCount = 3;
        } else {
            tileCount = 2;
        }
        String[] titleList2 = new String[]{"按", "捏", "说"};
        String[] urlList2 = new String[]{"http://audio.example/tasker/tone1.mp3", "http://audio.example/tasker/tone2.mp3", "http://audio.example/tasker/tone11.mp3"};
        for (int m = 0; m < tileCount; m++) {
            MeiziTu meiziTu = new MeiziTu();
            meiziTu.setGroupid(imageList2[m]);
            meiziTu.setTitle(titleList2[m]);
            meiziTu.setUrl(urlList2[m]);
            meizis2.add(meiziTu);
        }

        ToneGridAdapter adapter1 = new ToneGridAdapter(meizis2, getActivity());
        gridViewMode2.setAdapter(adapter1);
        gridViewMode2.setFocusable(false);
        gridViewMode2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow titleList2 order. Position 2 can be clicked only when
                // tileCount is 3.
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), AnActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(), NieActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title",
                            "说说反馈");
                    intent.putExtra("url",
                            "https://support.qq.com/products/YOUR_PRODUCT_ID");
                    startActivity(intent);
                }
            }
        });

        // The ad is loaded only when this flag is 1, with orientation value 1. It is shown as soon
        // as it loads, on every call to initViews.
        if (AppSplashActivity.cha0 == 1) {
            loadAd2("YOUR_AD_CODE_ID", 1);
        }
    }


    /**
     * 视频广告
     */
    private void loadAd2(String codeId, int orientation) {
        //创建TTAdNative对象并加载全屏广告
        TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext())
                .loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(codeId)//广告位id
                .setExpressViewAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setOrientation(orientation)//期望视频的播放方向
                .build(), new TTAdNative.FullScreenVideoAdListener() {
            // A failed load is only logged. Nothing is retried and nothing is shown.
            @Override
            public void onError(int code, String message) {
                Log.e("Callback", "Callback --> onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Keeps the loaded ad in a field so the show call below can use it. Each later
                // load replaces it.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // The download callbacks only log progress and update mHasShowDownloadActive.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Only the first active callback after an idle changes the flag. Later
                        // progress callbacks leave it true.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
                // The scene argument is the fixed bonus scene, with no custom scene name. A page
                // detached by the time the ad has loaded shows no ad.
                if (getActivity() != null) {
                    mttFullVideoAd.showFullScreenVideoAd(getActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
            }

            // Both cached overloads are implemented empty, because the ad is shown in
            // onFullScreenVideoAdLoad and does not wait for caching.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * These lists are fields, so the same two objects are reused across view recreations. The
     * adapters are built on these same lists.
     */
    private List<MeiziTu> meizis1 = new ArrayList<>();
    private List<MeiziTu> meizis2 = new ArrayList<>();

    /**
     * The badges are updated on every resume, so a preference changed elsewhere shows up when the
     * user comes back. When newcheck is not 1, their visibility is left as the layout sets it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppSplashActivity.newcheck == 1) {
            // A missing key yields the default "0", which shows the badge. Any other stored string
            // hides it. The cast requires the stored value to be a String.
            if (((String) SPUtil.get(getActivity(), "sp_check_new1", "0")).equals("0")) {
                newchekiv.setVisibility(View.VISIBLE);
            } else {
                newchekiv.setVisibility(View.GONE);
            }
            if (((String) SPUtil.get(getActivity(), "sp_check_new2", "0")).equals("0")) {
                newchekiv2.setVisibility(View.VISIBLE);
            } else {
                newchekiv2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Truth and dare open the same activity with type 0 or 1 and mode 0. The two book buttons
        // pass no extras.
        switch (view.getId()) {
            case R.id.truth_ll:
                Intent intent = new Intent(getActivity(), TruthordareActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("mode", 0);
                startActivity(intent);
                break;
            case R.id.dare_ll:
                Intent intent2 = new Intent(getActivity(), TruthordareActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("mode", 0);
                startActivity(intent2);
                break;
            case R.id.custom_ll:
                Intent intent3 = new Intent(getActivity(), AnswerBookActivity.class);
                startActivity(intent3);
                break;
            case R.id.custom_ll2:
                Intent intent4 = new Intent(getActivity(), QuestionBookActivity.class);
                startActivity(intent4);
                break;
            case R.id.jieri_ll:
                Intent intent5 = new Intent(getActivity(), TypeTruthActivity.class);
                intent5.putExtra("mode", 7);
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    /**
     * Requests one page on the io scheduler and handles the reply on the main thread. Errors from
     * the stream are ignored, so a failed request leaves list and the holiday fields unchanged.
     */
    public void getData() {
        RetrofitHelper.getMeiziTuApi()
                .getWanAnApi("1344", page + "", pageNum + "", "8")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                {
                    String string = null;
                    try {
                        string = response.string();
                        try {
                            JSONObject mainJsonObject = new JSONObject(string);
                            // A reply without "reportlist", or with invalid JSON, throws here. The
                            // empty catch below swallows it, so nothing is added.
                            JSONArray jsonArray = mainJsonObject.getJSONArray("reportlist");
                            int size = jsonArray.length();
                            // The guard skips the loop when the array is empty, and the loop
                            // itself reads the live length.
                            if (size > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject anewsObject = jsonArray.getJSONObject(i);
                                    MeiziTu meiziTu = new MeiziTu();
                                    // getString throws on a missing key. The catch then stops the
                                    // loop, but entries already added stay in list.
                                    String headimage = anewsObject.getString("headimage");
                                    String text = anewsObject.getString("text");
                                    String id = anewsObject.getString("id");
                                    String time = anewsObject.getString("createTime");
                                    meiziTu.setId(id);
                                    meiziTu.setCollectflag("");
                                    meiziTu.setTitle(text);
                                    meiziTu.setTime(time);
                                    meiziTu.setType("8");
                                    // 相对路径补全为完整图片地址
                                    if (!headimage.equals("") && !headimage.contains("http://") && !headimage.contains("https://")) {
                                        headimage = RetrofitHelper.getBaseUrl() + headimage;
                                    }
                                    meiziTu.setImageurl(headimage);
                                    list.add(meiziTu);
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Runs even after a JSON error was swallowed, so earlier entries can still
                        // be used. An IOException from reading the body skips this call.
                        finishTask();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }, throwable ->
                {
                });
    }

    // 首条标题按 "#" 分隔：节日名1#节日名2#节日名3#图片1#图片2
    private void finishTask() {
        // No parsed entries means the tile keeps its previous text, and the static fields keep
        // their previous values.
        if (list.isEmpty()) {
            return;
        }
        // A title such as "A#B#C#p1.png#p2.png" splits into five parts, so jieri1 becomes "A" and
        // jieriimg1 becomes "p1.png". String.split drops trailing empty parts, so "A#B#C##" yields
        // only three parts.
        String[] jieriArray = list.get(0).getTitle().split("#");
        // Fewer than five parts leaves every field and view unchanged.
        if (jieriArray.length < 5) {
            return;
        }
        jieri1 = jieriArray[0];
        jieri2 = jieriArray[1];
        jieri3 = jieriArray[2];
        jieriimg1 = jieriArray[3];
        jieriimg2 = jieriArray[4];
        // Only the first two names are shown on screen. jieri3 is only stored.
        jieriTitle1.setText(jieri1);
        jieriTitle2.setText(jieri2);
        // A reply that comes after the page has left keeps the names for TypeTruthActivity, but
        // has no screen to load the picture for.
        if (getActivity() == null) {
            return;
        }
        // Loads the first picture and sets it as the tile's background when it is ready, replacing
        // whatever background was there.
        Glide.with(getActivity())
                .load(jieriimg1)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        jierill.setBackground(resource);
                    }
                });
    }

    /**
     * Returns today's date as year-month-day in the device's default time zone, for example
     * 2020-01-05. A new formatter is made on each call.
     */
    public String getNowDate() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(now);
    }
}
