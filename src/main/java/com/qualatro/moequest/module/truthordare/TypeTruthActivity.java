/*
 * Shows one category screen of a truth-or-dare game, picked by the integer "mode" intent extra,
 * and opens TruthordareActivity for a truth or dare round in that category. initViews reads the
 * mode once and sets the title, background and tips text. For modes 1 to 6 these come from
 * resources. For mode 7 they come from static ModeFragment fields, and the background is loaded
 * asynchronously. onClick reuses the stored mode, checks the custom question lists for mode 6, and
 * opens TruthCustomActivity from the right-hand icon.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.qingxu.ModeFragment;
import com.qualatro.moequest.utils.DBManager;
import com.zdkj.truthordare.R;

public class TypeTruthActivity extends RxBaseActivity implements View.OnClickListener {

  TextView titleTv;

  ImageView leftTv;

  ImageView rightIv;

  Button dareBtn;

  Button truthBtn;

  LinearLayout bgLl;

  TextView truthTipsTv;

  /**
   * Stays 0 when the extra is absent; then no branch below matches, the layout's own title and
   * background remain, and both buttons still launch with mode 0.
   */
  int mode = 0;

  @Override
  public void initToolBar() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_type_truth;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    leftTv.setBackgroundResource(R.mipmap.icon_back);
    leftTv.setOnClickListener(this);
    dareBtn.setOnClickListener(this);
    truthBtn.setOnClickListener(this);
    // The right icon gets this listener in every mode, but only mode 6 gives it an icon and sets
    // it visible.
    rightIv.setOnClickListener(this);
    mode = getIntent().getIntExtra("mode", 0);
    if (mode == 1) {
      titleTv.setText(R.string.typename1);
      bgLl.setBackgroundResource(R.mipmap.type_bg1);
      truthTipsTv.setText(R.string.type_truth1);
    } else if (mode == 2) {
      titleTv.setText(R.string.typename2);
      bgLl.setBackgroundResource(R.mipmap.type_bg2);
      truthTipsTv.setText(R.string.type_truth2);
    } else if (mode == 3) {
      titleTv.setText(R.string.typename3);
      bgLl.setBackgroundResource(R.mipmap.type_bg3);
      truthTipsTv.setText(R.string.type_truth3);
    } else if (mode == 4) {
      titleTv.setText(R.string.typename4);
      bgLl.setBackgroundResource(R.mipmap.type_bg4);
      truthTipsTv.setText(R.string.type_truth4);
    } else if (mode == 5) {
      titleTv.setText(R.string.typename5);
      bgLl.setBackgroundResource(R.mipmap.type_bg5);
      truthTipsTv.setText(R.string.type_truth5);
    } else if (mode == 6) {
      titleTv.setText(R.string.typename6);
      bgLl.setBackgroundResource(R.mipmap.type_bg6);
      truthTipsTv.setText(R.string.type_truth6);
      rightIv.setBackgroundResource(R.mipmap.icon_write);
      rightIv.setOnClickListener(this);
      rightIv.setVisibility(View.VISIBLE);
    }else if(mode==7){
      titleTv.setText(ModeFragment.jieri1);
      truthTipsTv.setText(ModeFragment.jieri3);
      // A SimpleTarget is used because the image goes onto a LinearLayout background, not an
      // ImageView. Until onResourceReady runs, the layout's default background shows.
      Glide.with(this).load(ModeFragment.jieriimg2).into(new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
          bgLl.setBackground(resource);
        }
      });
    }
  }

  @Override
  public void onClick(View view) {
    // The ids here are the same ones the view binder assigns, so each case is reached only from
    // its bound view.
    switch (view.getId()) {
      case R.id.ivLeftIv:
        finish();

        break;
      case R.id.truth_btn:
        // Mode 6 draws from the user's own list, so an empty list blocks the start. For example,
        // if queryAll returns zero entries, a short toast appears and the method returns before
        // any intent is built.
        if (mode == 6) {
          if (DBManager.queryAll(this, DBManager.dbnamelist91).size() < 1) {
            Toast.makeText(this, "请你先设置题库",
                Toast.LENGTH_SHORT).show();
            return;
          }
        }

        Intent trurh_intent = new Intent(this, TruthordareActivity.class);
        // Type 0 marks a truth round and type 1 (below) a dare round. The mode is passed on so
        // TruthordareActivity knows the category.
        trurh_intent.putExtra("type", 0);
        trurh_intent.putExtra("mode", mode);
        startActivity(trurh_intent);
        break;
      case R.id.dare_btn:
        if (mode == 6) {
          // The dare button checks its own list, dbnamelist92, so one list can be empty while the
          // other still starts.
          if (DBManager.queryAll(this, DBManager.dbnamelist92).size() < 1) {
            Toast.makeText(this, "请你先设置题库",
                Toast.LENGTH_SHORT).show();
            return;
          }
        }
        Intent dare_intent = new Intent(this, TruthordareActivity.class);
        dare_intent.putExtra("type", 1);
        dare_intent.putExtra("mode", mode);
        startActivity(dare_intent);
        break;
      case R.id.ivRightIv:
        // No extras are sent; the custom screen opens the same way whatever the mode.
        Intent intent = new Intent(this, TruthCustomActivity.class);
        startActivity(intent);
        break;
    }
  }



}
