/*
 * Shows the membership centre: the signed-in user's name, avatar and membership level, three plan
 * cards, a buy button and a link to the service agreement. Profile and membership data are read
 * from SPUtil on every onResume, so the level saved by MemberPayActivity shows when the user
 * returns to this screen. Tapping a card highlights it and records a plan type in memberbuytype.
 * The buy button sends that type and its price to MemberPayActivity, or opens the login screen
 * when no user id is stored.
 */
package com.qualatro.moequest.module.commonality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.user.LoginActivity2;
import com.qualatro.moequest.module.user.WebActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 会员中心
 */
public class MemberActivity extends RxBaseActivity implements View.OnClickListener
{


	TextView titleTv;
	ImageView leftTv;
	CircleImageView mHeaderImg;
	TextView mNameTv;
	TextView mMemberTv;

	RelativeLayout price_rl1;
	RelativeLayout price_rl2;
	RelativeLayout price_rl3;
	Button buy_btn;
	TextView member_xy;

	/**
	 * Starts at 3, the type that the price_rl1 card also sets, so pressing buy without tapping a
	 * card sends type 3 with price 39.
	 */
	private int memberbuytype=3;


	@Override
	public int getLayoutId()
	{
		return R.layout.activity_member;
	}

	@Override
	public void initToolBar()
	{

	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Hides the status bar for this screen before ImmersionBar sets up its bar styling.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ImmersionBar.with(this).init();

	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{

		// Needs the bound views. Every clickable view routes to this activity's onClick, which
		// tells them apart by id.
		leftTv.setBackgroundResource(R.mipmap.icon_back3);
		leftTv.setOnClickListener(this);
		titleTv.setText("会员中心");

		price_rl1.setOnClickListener(this);
		price_rl2.setOnClickListener(this);
		price_rl3.setOnClickListener(this);
		buy_btn.setOnClickListener(this);
		member_xy.setOnClickListener(this);

	}

	@Override
	public void onResume() {

		super.onResume();

		// Re-reading the id also refreshes the shared static RetrofitHelper.userid, which
		// MemberPayActivity sends with the order. An empty id means nobody is signed in, and then
		// the name and avatar views are left as they are.
		RetrofitHelper.userid = (String) SPUtil.get(MemberActivity.this, "sp_user_id", "");
		if (!RetrofitHelper.userid.equals("")) {
			mNameTv.setText((String) SPUtil.get(MemberActivity.this, "sp_user_name", ""));
			String head_url = (String) SPUtil.get(MemberActivity.this, "sp_head_image", "");
			if (!head_url.equals("")) {
				// A path without a scheme is treated as relative to the server, so "img/a.png"
				// becomes getBaseUrl() + "img/a.png". The test is contains, not startsWith.
				if (!head_url.contains("http://") && !head_url.contains("https://")) {
					head_url = RetrofitHelper.getBaseUrl() + head_url;
				}
				Glide.with(this).load(head_url).into(mHeaderImg);
			} else {
				mHeaderImg.setImageResource(R.mipmap.icon_no_head);
			}
		}
		// The stored level is a string. "1", "2" and "3" get the quarterly, yearly and permanent
		// labels, "-1" gets the expired label, and anything else, including the empty default, is
		// shown as a non-member.
		RetrofitHelper.membertype = (String) SPUtil.get(MemberActivity.this, "sp_member_type", "");
		if (RetrofitHelper.membertype.equals("1")) {
			mMemberTv.setText("季度会员");
		} else if (RetrofitHelper.membertype.equals("2")) {
			mMemberTv.setText("年度会员");
		} else if (RetrofitHelper.membertype.equals("3")) {
			mMemberTv.setText("永久会员");
		} else if (RetrofitHelper.membertype.equals("-1")) {
			mMemberTv.setText("会员过期");
		} else {
			mMemberTv.setText("非会员用户");
		}
	}
	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.ivLeftIv:
				finish();
				break;
			// Each card sets its own background and resets the other two. Card 1 uses the "best"
			// artwork instead of the plain selected one. The cards map to types in reverse: rl1 to
			// 3, rl2 to 2, rl3 to 1.
			case R.id.price_rl1:
				price_rl1.setBackgroundResource(R.mipmap.member2_bg_best);
				price_rl2.setBackgroundResource(R.mipmap.member2_bg_unselected);
				price_rl3.setBackgroundResource(R.mipmap.member2_bg_unselected);
				buy_btn.setText(R.string.buyinfo1);
				memberbuytype=3;
				break;
			case R.id.price_rl2:
				price_rl1.setBackgroundResource(R.mipmap.member2_bg_unselected);
				price_rl2.setBackgroundResource(R.mipmap.member2_bg_selected);
				price_rl3.setBackgroundResource(R.mipmap.member2_bg_unselected);
				buy_btn.setText(R.string.buyinfo2);
				memberbuytype=2;
				break;
			case R.id.price_rl3:
				price_rl1.setBackgroundResource(R.mipmap.member2_bg_unselected);
				price_rl2.setBackgroundResource(R.mipmap.member2_bg_unselected);
				price_rl3.setBackgroundResource(R.mipmap.member2_bg_selected);
				buy_btn.setText(R.string.buyinfo3);
				memberbuytype=1;
				break;
			case R.id.buy_btn:
				// The id is read again at click time because a login may have happened since the
				// last onResume.
				RetrofitHelper.userid = (String) SPUtil.get(MemberActivity.this, "sp_user_id", "");
				if(!RetrofitHelper.userid.equals("")) {
					Intent intent = new Intent(MemberActivity.this, MemberPayActivity.class);
					// The price follows the type: 1 gives 9, 2 gives 29 and 3 gives 39.
					// MemberPayActivity reads both extras with a default of 0.
					if (memberbuytype == 1) {
						intent.putExtra("price",9);
					} else if (memberbuytype == 2) {
						intent.putExtra("price",29);
					} else if (memberbuytype == 3) {
						intent.putExtra("price",39);
					}
					intent.putExtra("type", memberbuytype);
					startActivity(intent);
				}else{
					startActivity(new Intent(MemberActivity.this, LoginActivity2.class));
				}

				break;
			case R.id.member_xy:
				// The agreement is a page on the same server as the API, shown in WebActivity with
				// the given title.
				Intent intent = new Intent(this, WebActivity.class);
				intent.putExtra("title", "会员服务协议");
				intent.putExtra("url", RetrofitHelper.getBaseUrl() + "member_xy.html");
				startActivity(intent);
				break;
		}

	}
}
