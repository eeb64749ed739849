/*
 * Shake-to-draw card screen. getData builds a shuffled deck from the "count" and "cardN" extras.
 * On each shake detected by ShakeListener, the image plays an animation, detection stops, the
 * phone vibrates, and one second later the front card is shown in a BrandDialog with the remaining
 * count updated. Closing that dialog restarts detection, so only one card can be drawn at a time.
 * onDestroy stops detection and drops any draw still pending.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.dialog.BrandDialog;
import com.qualatro.moequest.listener.CloseListener;
import com.qualatro.moequest.listener.ShakeListener;
import com.qualatro.moequest.utils.Label;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShakeActivity extends RxBaseActivity implements View.OnClickListener
{

	@Bind(R.id.tool_title_tv)
	TextView titleTv;

	@Bind(R.id.ivLeftIv)
	ImageView leftTv;

	@Bind(R.id.shake_iv)
	ImageView shakeimage;

	@Bind(R.id.shake_text_iv)
	TextView surplusText;

	Vibrator mVibrator;

	private LinearLayout dialogBackGroud;

	/**
	 * The deck, drawn from the front; it starts empty, so a missing count leaves nothing to draw.
	 */
	private List<Label> mLabels = new ArrayList<Label>();

	ShakeListener mShakeListener;

	ShakeListener.OnShakeListener linstener;

	/**
	 * Created with the activity, so posted draws run on the thread that created it.
	 */
	private Handler handler = new Handler();

	/**
	 * Total number of cards from the intent; it stays fixed while the deck shrinks.
	 */
	private int count;

	@Override
	public int getLayoutId() {
		return R.layout.activity_shake;
	}

	@Override
	public void initToolBar() {}

	@Override
	public void initViews(Bundle savedInstanceState) {

		titleTv.setText(R.string.card_shake);

		leftTv.setBackgroundResource(R.mipmap.icon_back);

		leftTv.setOnClickListener(this);

		getData(getIntent());

		// 获取手机振动服务的实例
		mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);

		dialogBackGroud = (LinearLayout) findViewById(R.id.shake_dialog_backgroud);

		shakeimage = (ImageView) findViewById(R.id.shake_iv);

		mShakeListener = new ShakeListener(this);

		linstener = new ShakeListener.OnShakeListener()
		{
			public void onShake() {
				shakeAnimation();
				// Stopping here ignores further shakes during the delay and while the dialog is
				// open; only the dialog's close listener starts detection again.
				mShakeListener.stop();
				startVibrato(); // 开始 震动
				Runnable runnable = new Runnable()
				{

					@Override
					public void run() {
						if (mLabels.size() > 0)
						{

							// Pops the front card, e.g. with count 3 the first draw shows totals
							// of 3 and 2 remaining.
							Label label = mLabels.remove(0);

							surplusText.setText(getString(R.string.shake_card_info, count, mLabels.size()));

							BrandDialog dialog = new BrandDialog(ShakeActivity.this, label.getLocation(),
									label.getValue(), dialogBackGroud);

							dialog.setCloseListener(new CloseListener()
							{

								@Override
								public void close() {
									mShakeListener.start();
								}
							});
							dialog.show();

						}
						else
						{
							// With an empty deck no dialog opens, so detection stays stopped after
							// this shake.
							Toast.makeText(getApplicationContext(), R.string.card_finish_tips, Toast.LENGTH_SHORT)
							.show();
						}

						// Vibration is cancelled when the delayed draw runs, whether or not a card
						// was shown.
						mVibrator.cancel(); // 结束震动

					}

				};
				handler.postDelayed(runnable, 1000); // 延时1秒后执行

			}
		};
		mShakeListener.setOnShakeListener(linstener);

		// Before any draw the remaining value equals the total.
		surplusText.setText(getString(R.string.shake_card_info, count, count));
	}

	public void startVibrato() {
		// Pattern durations are milliseconds alternating wait and vibrate, starting with a wait.
		mVibrator.vibrate(new long[] { 511, 211, 511, 211}, -1); // 第一个｛｝里面是节奏数组，
		// 第二个参数是重复的起始下标，-1为不重复
	}

	private void shakeAnimation() {

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		shakeimage.startAnimation(shake);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mShakeListener != null)
		{
			mShakeListener.stop();
		}
		// A card still waiting for its delay is not dealt once the screen is gone.
		handler.removeCallbacksAndMessages(null);

	}

	/**
	 * Reads the "count" and "cardN" extras written by SetContentActivity. Labels are numbered from
	 * 1; with no count the list stays empty.
	 */
	private void getData(Intent intent) {
		count = intent.getIntExtra("count", 0);
		if (count > 0)
		{
			mLabels = new ArrayList<Label>();
			for (int i = 0; i < count; i++)
			{
				mLabels.add(new Label(i + 1, intent.getStringExtra("card" + i)));
			}
		}
		// Shuffling after numbering means draws come in random order while each Label keeps its
		// original position as its number.
		Collections.shuffle(mLabels); // 打乱顺序
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.ivLeftIv :

				finish();

			default :
				break;
		}

	}
}
