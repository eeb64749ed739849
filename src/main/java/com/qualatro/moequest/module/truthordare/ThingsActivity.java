/*
 * "Challenge 5 things" screen. The whole task list is loaded from the database once; each press of
 * the answer button shuffles it and opens a ResultDialog. The dialog walks through five tasks, and
 * "give up" or finishing the last one closes it and writes failure or success on the page.
 */
package com.qualatro.moequest.module.truthordare;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.ResultDialog;
import com.zdkj.truthordare.R;

import java.util.Collections;
import java.util.List;

public class ThingsActivity extends RxBaseActivity implements View.OnClickListener
{

	@Bind(R.id.tool_title_tv)
	TextView titleTv;

	@Bind(R.id.ivLeftIv)
	ImageView leftTv;

	@Bind(R.id.find_answer_btn)
	Button findAnswerBtn;

	@Bind(R.id.result_tv)
	TextView resultTv;

	/**
	 * Loaded once in initViews and shuffled in place on every press, so its order carries over
	 * between rounds.
	 */
	private List<String> list;

	public int getLayoutId() {
		return R.layout.activity_things;
	}

	public void initToolBar() {}

	public void initViews(Bundle savedInstanceState) {

		leftTv.setBackgroundResource(R.mipmap.icon_back);

		leftTv.setOnClickListener(this);

		titleTv.setText("挑战5件事");

		findAnswerBtn.setOnClickListener(this);

		list = DBManager.queryAll(ThingsActivity.this, DBManager.dbnamelistthings);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId())
		{

			case R.id.ivLeftIv :

				finish();
				break;

			case R.id.find_answer_btn :

				resultDialog();
				break;

			default :
				break;
		}
	}

	public void resultDialog() {

		resultTv.setText("开始挑战");

		// A one-element array so the anonymous listener can change the counter; being local, each
		// new dialog starts at 0.
		final int[] count = new int[] { 0};

		Collections.shuffle(list);

		// Indexes 1 to 5 are taken after the shuffle, so the list must hold at least six entries.
		String result1 = list.get(1);
		String result2 = list.get(2);
		String result3 = list.get(3);
		String result4 = list.get(4);
		String result5 = list.get(5);

		final ResultDialog dialog = new ResultDialog(this, R.layout.resutl_dialog_layout, new int[] {
				R.id.dialog_finish_tv, R.id.dialog_goon_tv}, false);

		dialog.show();

		final TextView dialog_finish_tv = (TextView) dialog.findViewById(R.id.dialog_finish_tv);

		dialog_finish_tv.setVisibility(View.VISIBLE);
		dialog_finish_tv.setText("放弃");

		final TextView dialog_goon_tv = (TextView) dialog.findViewById(R.id.dialog_goon_tv);
		dialog_goon_tv.setText("继续");

		final TextView result_tv = (TextView) dialog.findViewById(R.id.dialgresult_tv);
		result_tv.setText(result1);

		dialog.setOnCenterItemClickListener(new ResultDialog.OnCenterItemClickListener()
		{
			@Override
			public void OnCenterItemClick(ResultDialog dialog , View view) {
				switch (view.getId())
				{
					case R.id.dialog_finish_tv :
						// Giving up closes the dialog and marks the challenge as failed.
						dialog.dismiss();
						resultTv.setText("挑战失败！");
						break;

					case R.id.dialog_goon_tv :

						// The first task is shown when the dialog opens. Four "continue" presses
						// show the other four prepared tasks in order. At the fourth, "give up" is
						// hidden and the button turns into "done"; the next press counts as
						// success.
						if (count[0] < 4)
						{
							// The counter picks the next task, e.g. 0 shows result2 and 3 shows
							// result5.
							result_tv.setText(new String[] {result2, result3, result4, result5}[count[0]]);
							count[0]++;
							if (count[0] == 4)
							{
								dialog_finish_tv.setVisibility(View.GONE);
								dialog_goon_tv.setText("完成");
							}
						}
						else
						{
							dialog.dismiss();
							resultTv.setText("恭喜你挑战成功！");
						}

						break;

					default :
						break;
				}
			}
		});
	}
}
