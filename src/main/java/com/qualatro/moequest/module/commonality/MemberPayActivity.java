/*
 * Takes a plan type and price from the starting intent and shows the price. On buy, it asks the
 * server for an Alipay order string, runs the Alipay SDK payment with it, and records the new
 * membership. alipay() calls the API on an io thread and handles the reply on the main thread.
 * When the result is 1, it stores orderString and calls payresult(), which runs PayTask.payV2 on a
 * new thread and posts the result map to mHandler. On success the handler writes the type and
 * expiry to RetrofitHelper's static fields and SPUtil, then closes the screen.
 */
package com.qualatro.moequest.module.commonality;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.PayResult;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 付款中心
 */
public class MemberPayActivity extends RxBaseActivity implements View.OnClickListener
{

	TextView titleTv;
	ImageView leftTv;

	Button buy_btn;
	TextView price_tv;

	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Remains 0 when the intent has no "type". Any value other than 1 to 3 leaves subject and body
	 * null and price_tv unchanged, and makes getmembertime return "".
	 */
	int type=0;
	private String body;
	private String subject;
	int price;
	/**
	 * Sent as the first argument of alipaybyapp.
	 */
	private String appid="2";

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_member_pay;
	}

	@Override
	public void initToolBar()
	{

	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ImmersionBar.with(this).init();
		Intent intent=getIntent();
		type=intent.getIntExtra("type",0);
		// The amount sent to the server comes from this extra, while price_tv's text is chosen by
		// type, so the two come from separate sources.
		price=intent.getIntExtra("price",0);
		if(type==1){
			subject="季度会员";
			body="季度会员详情";
			price_tv.setText("9元");
		}else if(type==2){
			subject="年度会员";
			body="年度度会员详情";
			price_tv.setText("29元");
		}else if(type==3){
			subject="永久会员";
			body="永久会员详情";
			price_tv.setText("39元");
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{

		leftTv.setBackgroundResource(R.mipmap.icon_back2);
		leftTv.setOnClickListener(this);
		buy_btn.setOnClickListener(this);
		titleTv.setText("付款中心");
	}
	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.ivLeftIv:
				finish();
				break;
			case R.id.buy_btn:
				alipay();
				break;

		}

	}

	private void alipay(){

		// type and price are sent as strings. The user id is the static value last stored in
		// RetrofitHelper.userid, for example by MemberActivity.
		RetrofitHelper.getEssayApi().alipaybyapp(appid,RetrofitHelper.userid,""+type,""+price,subject,body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>()
				{
					// These belong to this one subscriber object, so each call to alipay() starts
					// from -1.
					int resultCode=-1;
					String resultDec="";
					@Override
					public void call(ResponseBody responseBody)
					{
						try
						{
							String response=responseBody.string();
							// 用JSONObject分别拿到我们需要的数据吧
							try{
								JSONObject jsonObject = new JSONObject(response);
								resultCode = jsonObject.getInt("result");
								// Only result 1 goes on to payment. Any other code, or a reply
								// that is not valid JSON, leaves the screen unchanged.
								if(resultCode==1){
									orderInfo = jsonObject.getString("orderString");
									payresult();
								}

							}catch(Exception e){

							}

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

					}
				});
	}

	/**
	 * Written on the main thread before payThread.start(), and Thread.start guarantees the new
	 * thread sees that write.
	 */
	String orderInfo="";
	public void payresult(){
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(MemberPayActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Log.i("msp", result.toString());

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// mHandler is created when the activity is constructed on the main thread, so
				// handleMessage runs there and can show toasts and update the UI.
				mHandler.sendMessage(msg);
			}
		};

		// 在子线程中发起支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					payResult.getResult();
					// TextUtils.equals accepts a null status and treats it as not equal.
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(MemberPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

						// Stores the level as "1", "2" or "3", the same strings MemberActivity's
						// onResume turns into labels.
						RetrofitHelper.membertype=type+"";
						RetrofitHelper.membertime=getmembertime();
						SPUtil.put(MemberPayActivity.this,"sp_member_type",RetrofitHelper.membertype);
						SPUtil.put(MemberPayActivity.this,"sp_member_time",RetrofitHelper.membertime);

						finish();
					} else {
						Toast.makeText(MemberPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}

				default:
					break;
			}
		};
	};

	public String getmembertime(){
		// Formatting today and parsing it back drops the time of day, so the expiry counts from
		// local midnight. For type 1 that is midnight plus 93 × 86,400,000 = 8,035,200,000 ms,
		// formatted again as yyyy-MM-dd.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String nowDate=sdf.format(new Date());
		long nowdatetime=0;
		if(type==1){//季度会员
			try {
				nowdatetime=sdf.parse(nowDate).getTime()+93L*24*60*60*1000;
				Date date=new Date();
				date.setTime(nowdatetime);
				return sdf.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if(type==2){//年度会员
			try {
				// The yearly plan adds 365 × 86,400,000 = 31,536,000,000 ms.
				nowdatetime=sdf.parse(nowDate).getTime()+365L*24*60*60*1000;
				Date date=new Date();
				date.setTime(nowdatetime);
				return sdf.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if(type==3){//永久会员
			try {
				nowdatetime=sdf.parse(nowDate).getTime()+65700000000L;
				Date date=new Date();
				date.setTime(nowdatetime);
				return sdf.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			return "";
		}
		// Reached only when parsing fails inside one of the three branches.
		return "";
	}


	/**
	 * 获取当前日期
	 */
	public String getNowDate() {
		// Local date only, in yyyy-MM-dd form.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String time = sdf.format(date);
		return time;
	}
	/**
	 * 获取当前日期时间
	 */
	public String getNowDateTime() {
		// Same as getNowDate plus a 24-hour time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String time = sdf.format(date);
		return time;
	}
	/**
	 * Returns the whole days from LoginTime to LeaveTime. Two strings one day apart give 1, and
	 * the result is negative when LeaveTime is earlier. The division truncates toward zero, and
	 * any parse failure returns 0.
	 */
	public long gapDate(String LoginTime, String LeaveTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		new GregorianCalendar();
		try {
			Date LoginData = sdf.parse(LoginTime);
			Date LeaveData = sdf.parse(LeaveTime);
			long day = (LeaveData.getTime() - LoginData.getTime())
					/ (24 * 60 * 60 * 1000);
			return day;
		} catch (Exception e) {
			return 0;
		}
	}
}
