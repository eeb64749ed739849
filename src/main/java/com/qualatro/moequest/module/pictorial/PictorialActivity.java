/*
 * Shows one illustrated entry fetched from the server as a full-screen page with today's date, and
 * lets the user go home, go back, open a contact page, save the image, share a snapshot of the
 * page or set it as wallpaper. initViews wires the click handlers and starts getData, which parses
 * the response into the shared list. finishTask then paints item 0 of that list as the background
 * of pictorial_bg_0 and puts its title into both text views. loadimg works from that same item,
 * while share and setWallpaper take a drawing-cache snapshot of pictorial_bg_0, so all three
 * depend on the data loaded first. Network and file work runs on RxJava io schedulers, and results
 * are handled on the main thread.
 */
package com.qualatro.moequest.module.pictorial;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.user.ContactActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.sharesdk.SharePopupWindow;
import com.qualatro.moequest.utils.CommonDialog;
import com.qualatro.moequest.utils.GlideDownloadImageUtil;
import com.qualatro.moequest.utils.PermissionDialog;
import com.qualatro.moequest.utils.ServiceDialog;
import com.zdkj.truthordare.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PictorialActivity extends RxBaseActivity implements View.OnClickListener
{
    /**
     * Filled by the binder from the layout by id; null until bound and again after unbind.
     */
    RelativeLayout pictorial_bottome_rl;
    LinearLayout pictorial_bg_0;
    RelativeLayout pictorial_bg_1;
    RelativeLayout pictorial_bg_2;
    TextView pictorial_content_tv;
    TextView pictorial_content_tv2;
    TextView app_profile;
    TextView time_tv;
    TextView time_limit_tv0;
    TextView time_limit_tv1;
    TextView time_limit_tv2;
    ImageView past_iv;
    ImageView home_iv;
    ImageView make_iv;
    ImageView load_iv;
    ImageView share_iv;
    ImageView app_qrd2;
    TextView app_profile2;
    ImageView back_iv;

    private String firstopen;
    /**
     * page and pageNum are only sent as request parameters in getData, and nothing here changes
     * them, so every fetch asks for the same page.
     */
    private int page = 1;
    private int pageNum = 1;
    private String pictorSign;

    /**
     * Entries parsed by getData; only the first element is ever displayed, saved or used for the
     * background. The list is never cleared, so a second getData call appends behind the existing
     * items.
     */
    List<MeiziTu> list = new ArrayList<>();


    @Override
    public void initToolBar()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The full-screen flag hides the status bar before ImmersionBar applies its own bar
        // styling.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled; the toast and possible settings dialog follow when the
        // first three results are not all granted.
        if (requestCode == 0) {
            if (!(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
            )
                    ) {
                Toast.makeText(PictorialActivity.this, "请在设置中打开应用必要权限", Toast.LENGTH_SHORT).show();

                // When the system would show no rationale for both of the first two permissions,
                // as happens after the user chose not to be asked again, the dialog pointing to
                // app settings is shown instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])){
                    System.out.println("no1");
                }else {
                    System.out.println("no2");
                    updateDialog2();
                }
            }
        }
    }

    //权限被拒后引导前往设置开启
    public void updateDialog2(){
        // The positive button only dismisses. The negative one opens this app's details page in
        // system settings, addressed by a package URI built from getPackageName(), and starts it
        // with request code 200.
        PermissionDialog.Builder builder = new PermissionDialog.Builder(this);

        builder.setMessage(R.string.permission_info2);
        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("前往开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                //跳转到应用设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent,200);
            }
        });

        builder.create().show();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Sets the labels and click handlers, then starts the fetch; the content views stay empty
        // until getData's response reaches finishTask.
        app_profile2.setText(com.umeng.umzid.R.string.app_name);
        time_tv.setText(StringDate());
        home_iv.setOnClickListener(this);
        past_iv.setOnClickListener(this);
        make_iv.setOnClickListener(this);
        load_iv.setOnClickListener(this);
        share_iv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        pictorial_content_tv2.setOnClickListener(this);
        getData();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }


    public void shipDialog()
    {

        // Both button ids only dismiss the dialog, so either one simply closes it.
        ServiceDialog dialog = new ServiceDialog(this, R.layout.ship_dialog_layout, new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener()
        {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view)
            {
                switch (view.getId())
                {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v)
    {
        // home_iv starts MainActivity and finishes this one so it is not left in the back stack;
        // back_iv only finishes. Clicks on past_iv or pictorial_content_tv2 match no case and do
        // nothing.
        switch (v.getId())
        {
            case R.id.home_iv:
                startActivity(new Intent(this, MainActivity.class));
                PictorialActivity.this.finish();
            break;

            case R.id.back_iv:
                PictorialActivity.this.finish();
            break;

            //制作
            case R.id.make_iv:
                // Passes the extra "type" with value "about" for ContactActivity to read.
                Intent intent = new Intent(this, ContactActivity.class);
                intent.putExtra("type","about");
                startActivity(intent);
            break;

            //保存
            case R.id.load_iv:
                loadimg();
            break;

            //分享
            case R.id.share_iv:
                share();
            break;
        }
    }


    //设置为壁纸
    public void setWallpaper() {
        // The back button, text and bottom bar are hidden before the snapshot and shown again
        // afterwards, whether setBitmap succeeded or threw IOException.
        back_iv.setVisibility(View.GONE);
        pictorial_content_tv.setVisibility(View.GONE);
        pictorial_bottome_rl.setVisibility(View.GONE);

        try {
            // Enables and builds the drawing cache so that getDrawingCache returns a bitmap of
            // pictorial_bg_0 as it is currently drawn.
            pictorial_bg_0.setDrawingCacheEnabled(true);
            pictorial_bg_0.buildDrawingCache(true);
            Bitmap bitmap = pictorial_bg_0.getDrawingCache();

            WallpaperManager instance = WallpaperManager.getInstance(this);
            if ( instance!= null) {
                instance.setBitmap(bitmap);
                Toast.makeText(this, "设置壁纸成功", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "设置壁纸失败", Toast.LENGTH_SHORT).show();
        }
        back_iv.setVisibility(View.VISIBLE);
        pictorial_content_tv.setVisibility(View.VISIBLE);
        pictorial_bottome_rl.setVisibility(View.VISIBLE);
    }



    private void loadimg()
    {
        // Only the first entry's image URL is saved. An empty list, meaning the fetch has not
        // finished or returned nothing, goes straight to the failure toast.
        if (list.size()>0){
            // On error, retry(3) resubscribes up to three more times, so the failure toast appears
            // only after four failed attempts. The map just swaps the returned Uri for the success
            // message.
            GlideDownloadImageUtil.saveImageToLocal(PictorialActivity.this, list.get(0).getImageurl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Uri, String>()
                    {
                        @Override
                        public String call(Uri uri)
                        {
                            return "图片已保存至相册";
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(3)
                    .subscribe(new Action1<String>()
                    {
                        @Override
                        public void call(String s)
                        {
                            Toast.makeText(PictorialActivity.this, s, Toast.LENGTH_SHORT).show();
                        }
                    }, new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            Toast.makeText(PictorialActivity.this, "保存失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
        }else {
            Toast.makeText(PictorialActivity.this, "保存失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }




    //分享
    private void share()
    {
        // Before the snapshot the home button and bottom bar are hidden, and the time-limit
        // labels, QR image and app name are removed. Afterwards home and the bar come back, while
        // those five other views become INVISIBLE, so they keep their space but are not drawn.
        home_iv.setVisibility(View.GONE);
        pictorial_bottome_rl.setVisibility(View.GONE);
        time_limit_tv0.setVisibility(View.GONE);
        time_limit_tv1.setVisibility(View.GONE);
        time_limit_tv2.setVisibility(View.GONE);
        app_qrd2.setVisibility(View.GONE);
        app_profile2.setVisibility(View.GONE);

        // The snapshot is written to WanAn/shareimg.jpg on external storage, replacing any earlier
        // file, and that same path is handed to SharePopupWindow. The boolean from saveBitmap is
        // not checked, so the popup opens even when the write failed.
        pictorial_bg_0.setDrawingCacheEnabled(true);
        pictorial_bg_0.buildDrawingCache(true);
        saveBitmap(pictorial_bg_0.getDrawingCache(),
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanAn/", "shareimg.jpg");

        home_iv.setVisibility(View.VISIBLE);
        pictorial_bottome_rl.setVisibility(View.VISIBLE);
        time_limit_tv0.setVisibility(View.INVISIBLE);
        time_limit_tv1.setVisibility(View.INVISIBLE);
        time_limit_tv2.setVisibility(View.INVISIBLE);
        app_qrd2.setVisibility(View.INVISIBLE);
        app_profile2.setVisibility(View.INVISIBLE);

        // The popup uses share_iv only for its window and is shown at the bottom centre of the
        // screen.
        SharePopupWindow share = new SharePopupWindow(PictorialActivity.this, "晚安" , "con", Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanAn/shareimg.jpg", "", 2);
        share.showAtLocation(share_iv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Creates the folder, deletes an existing file of the same name, then writes the bitmap. PNG
     * is lossless, so the quality argument 50 has no effect, and the bytes are PNG whatever the
     * file extension. Returns true once the stream is flushed and closed, and false if opening or
     * writing threw.
     */
    public static boolean saveBitmap(Bitmap bm, String picPath, String picName)
    {
        new File(picPath).mkdirs();
        File myCaptureFile = new File(picPath, picName);
        if (myCaptureFile.exists())
        {
            myCaptureFile.delete();
        }
        try
        {
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
            return true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;
    }



    public void getData(){
        // Sends the fixed arguments "1344" and "8" plus page and pageNum as strings. The call runs
        // on the io scheduler, and parsing and finishTask happen on the main thread.
        RetrofitHelper.getMeiziTuApi().getWanAnApi("1344",page+"",pageNum+"","8")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {

                            // string() reads the whole body at once; an IOException here skips
                            // both parsing and finishTask.
                            String string = responseBody.string();

                            try {
                                JSONObject jsonObject1 = new JSONObject(string);
                                JSONArray reportlist = jsonObject1.getJSONArray("reportlist");

                                // Each entry becomes a MeiziTu with type "8" and an empty collect
                                // flag. A missing key or bad JSON throws into the empty catch
                                // below, which keeps any entries already added and still reaches
                                // finishTask.
                                if (reportlist.length() > 0) {
                                    for (int i = 0; i < reportlist.length(); i++) {
                                        JSONObject jsonObject = reportlist.getJSONObject(i);
                                        MeiziTu s = new MeiziTu();
                                        String url = jsonObject.getString("headimage");
                                        String text = jsonObject.getString("text");
                                        String id = jsonObject.getString("id");
                                        String createTime = jsonObject.getString("createTime");
                                        s.setId(id);
                                        s.setCollectflag("");
                                        s.setTitle(text);
                                        s.setTime(createTime);
                                        s.setType("8");
                                        // Relative image paths are made absolute with the API base
                                        // URL, while empty strings and full http or https URLs
                                        // pass unchanged. For example "/upload/a.jpg" becomes
                                        // getBaseUrl() + "/upload/a.jpg".
                                        if (!url.equals("")&&!url.contains("http://")&&!url.contains("https://")){
                                            url = RetrofitHelper.getBaseUrl() + url;
                                        }
                                        s.setImageurl(url);
                                        list.add(s);
                                    }
                                }
                            }catch (Exception e){
                            }

                            finishTask();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }                    }
                }, new Action1<Throwable>() {
                    // Errors from the request itself end here without a message, leaving the list
                    // and the content views unchanged.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }



    private void finishTask()
    {
        // With no entries there is nothing to show, so the views keep their layout defaults.
        if (list.isEmpty())
        {
            return;
        }
        // Glide decodes the first entry's URL as a Bitmap into a SimpleTarget, which has no view
        // of its own, so the result is set by hand as pictorial_bg_0's background. The error
        // drawable bg_login reaches onLoadFailed as errorDrawable, but the override sets
        // placeholder_image as the background instead.
        Glide.with(this)
                .load(list.get(0).getImageurl()) // 图片地址
                .asBitmap()
                .error(R.mipmap.bg_login)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.bg_login)
                .into(new SimpleTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                    {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        pictorial_bg_0.setBackground(bitmapDrawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable)
                    {
                        super.onLoadFailed(e, errorDrawable);
                        pictorial_bg_0.setBackgroundDrawable(getResources().getDrawable(R.drawable.placeholder_image));
                    }
                });

        // Both text views get the same title; these lines run at once, before the image has
        // loaded.
        pictorial_content_tv.setText(list.get(0).getTitle());
        pictorial_content_tv2.setText(list.get(0).getTitle());
    }

    public String StringDate()
    {
        // Builds the header date in UTC+8 whatever the device's time zone. MONTH is zero based,
        // hence the +1, and DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is mapped to
        // a Chinese weekday character. With MONTH 2, DAY_OF_MONTH 5 and DAY_OF_WEEK 4 it returns
        // "3月5日 周三".
        Calendar cd = Calendar.getInstance();
        cd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(cd.get(Calendar.YEAR));    //获取年
        String month = String.valueOf(cd.get(Calendar.MONTH) + 1);    //获取月份
        String day = String.valueOf(cd.get(Calendar.DAY_OF_MONTH));    //获取日
        String week = String.valueOf(cd.get(Calendar.DAY_OF_WEEK));    //获取星期
        if ("1".equals(week))
        {
            week = "天";
        }
        else if ("2".equals(week))
        {
            week = "一";
        }
        else if ("3".equals(week))
        {
            week = "二";
        }
        else if ("4".equals(week))
        {
            week = "三";
        }
        else if ("5".equals(week))
        {
            week = "四";
        }
        else if ("6".equals(week))
        {
            week = "五";
        }
        else if ("7".equals(week))
        {
            week = "六";
        }
        return month + "月" + day + "日" + " 周" + week;
    }

    public String getNowDate()
    {
        // Formats today in the device's default time zone, unlike StringDate, which fixes UTC+8.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }

    /**
     * Parses both yyyy-MM-dd strings and divides the millisecond difference by 86,400,000,
     * truncating toward zero. An end date three days after the start gives 259,200,000 /
     * 86,400,000 = 3, an end before the start gives a negative count, and a parse failure returns
     * 0.
     */
    public long gapDate( String startDate, String endDate )
    {
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        Calendar startCal = new GregorianCalendar();
        long beginTime;
        long endTime;
        long gap_date = 0;
        try
        {
            Date beginDate = sdf.parse( startDate );
            Date overDate = sdf.parse( endDate );
            beginTime = beginDate.getTime();
            endTime = overDate.getTime();
            gap_date = (endTime - beginTime) / ( 1000 * 60 * 60 * 24 );
        }
        catch ( Exception e )
        {

        }
        return gap_date;
    }



    //设置壁纸确认框
    public void updateDialog(){
        // The positive button only dismisses; the negative one dismisses and then calls
        // setWallpaper, so the wallpaper is set only after this confirmation.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);

        builder.setMessage("确认要设置为壁纸吗？");
        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("设置壁纸", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                setWallpaper();
            }
        });

        builder.create().show();
    }


    @Override
    public int getLayoutId()
    {
        // The layout whose views the binder looks up by id.
        return R.layout.activity_pictorial;
    }

}
