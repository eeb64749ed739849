/*
 * Lets the user name a theme and build a list of labels in a three-column grid, then starts the
 * card game with them. Start needs a non-blank title and at least two labels. It stores the list
 * as JSON with its title for later import, records the pair in the card-records table once, and
 * opens CardActivity with the labels as intent extras. A popup menu either re-imports the last
 * started list or opens CardRecordsActivity, whose reply replaces the title and labels. The labels
 * list is held by the adapter, so whenever it is reassigned a new ContentAdapter is built and set
 * on the grid.
 */
package com.qualatro.moequest.module.truthordare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualatro.moequest.adapter.ContentAdapter;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class SetContentActivity extends Activity implements View.OnClickListener
{

	private GridView gridView;

	private ContentAdapter mAdapter;

	private LinearLayout dialog;

	private Button startBtn;

	/**
	 * Passed to ContentAdapter at construction; the start button reads whatever this list holds,
	 * so reassigning it requires rebuilding the adapter, as oneimport and onActivityResult do.
	 */
	private List<String> labels;

	private EditText title_value_et;

	/**
	 * Key for the last started label list, stored as a JSON array; oneimport reads it back.
	 */
	private String CARDLIST = "cardlist";

	/**
	 * Key for the title stored next to CARDLIST.
	 */
	private String CARDNAME = "cardname";

	TextView titleTv;

	ImageView backIv;

	private TextView saveCardTv, importCardTv;

	/**
	 * Taken from the "flag" extra, default 0; only 0 selects CardActivity as the next screen.
	 */
	private int flag;

	private ImageView ivRightIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_content);

		flag = getIntent().getIntExtra("flag", 0);

		/**
		 * 初始化list
		 */
		labels = new ArrayList<String>();

		initView();
	}

	private void initView() {

		dialog = (LinearLayout) findViewById(R.id.content_dialog_backgroud);

		gridView = (GridView) findViewById(R.id.content_gridview);

		startBtn = (Button) findViewById(R.id.content_start_btn);

		backIv = (ImageView) this.findViewById(R.id.ivLeftIv);
		backIv.setBackgroundResource(R.mipmap.icon_back);
		backIv.setOnClickListener(this);

		titleTv = (TextView) this.findViewById(R.id.tool_title_tv);
		titleTv.setText(R.string.card_set_content);

		ivRightIv = (ImageView) this.findViewById(R.id.ivRightIv);
		ivRightIv.setImageResource(R.mipmap.menudot);
		ivRightIv.setOnClickListener(this);

		title_value_et = (EditText) this.findViewById(R.id.title_value_et);

		// The adapter also gets the grid and the dialog background, and serves as the grid's
		// scroll listener too.
		mAdapter = new ContentAdapter(this, labels, gridView, dialog);

		gridView.setAdapter(mAdapter);

		gridView.setOnScrollListener(mAdapter);

		gridView.setNumColumns(3);

		startBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Runs on every click, back included, before the click is dispatched.
		if (mAdapter != null)
		{
			mAdapter.refresh(gridView);
		}

		switch (v.getId())
		{
			case R.id.content_start_btn :

				// The title is trimmed, so a title of only spaces is rejected the same as an empty
				// one.
				if (title_value_et.getText().toString().trim().equals(""))
				{
					Toast.makeText(SetContentActivity.this, "主题名称不能为空", Toast.LENGTH_SHORT).show();
					return;
				}

				// One label or none shows the "at least 2" toast and nothing is saved or started.
				if (labels.size() > 1)
				{
					String adapterList = new Gson().toJson(labels);
					SPUtil.put(SetContentActivity.this, CARDLIST, adapterList);
					SPUtil.put(SetContentActivity.this, CARDNAME, title_value_et.getText().toString().trim());

					// Record format is title, "#", then the JSON list, e.g. "Party#[\"a\",\"b\"]";
					// it is inserted only when the query returns no row, so repeating the same
					// title and list adds no duplicate.
					String cardRecord = title_value_et.getText().toString().trim() + "#" + adapterList;
					List<String> cardRecordlist = DBManager.query(SetContentActivity.this, cardRecord,
							DBManager.cardrecords);

					if (cardRecordlist.size() < 1)
					{
						DBManager.insert(SetContentActivity.this, cardRecord, DBManager.cardrecords);
					}

					Intent intent = null;
					if (flag == 0)
					{
						intent = new Intent(SetContentActivity.this, CardActivity.class);
					}

					// The card screen receives "count" plus one extra per label, "card0" up to
					// "card(count-1)"; ShakeActivity.getData reads this same layout.
					intent.putExtra("count", labels.size());
					for (int i = 0; i < labels.size(); i++)
					{
						intent.putExtra("card" + i, labels.get(i));
					}
					// Request code 1 is the one onActivityResult checks for a close reply.
					startActivityForResult(intent, 1);
				}
				else
				{
					Toast.makeText(this, "签数至少需要2个哦", Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.ivRightIv :

				showOrderMenu(ivRightIv);

				break;

			case R.id.ivLeftIv :
				finish();
				break;

			default :
				break;
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A reply with code 1 and close=true ends this screen as well.
		if (requestCode == 1 && resultCode == 1)
		{
			if (data.getBooleanExtra("close", false))
			{
				finish();
			}
		}
		// Request 2 comes from the records screen; "name" is the title and "data" the label list
		// as JSON.
		if (requestCode == 2 && resultCode == 2)
		{
			String newtitle = data.getStringExtra("name");
			String newlist = data.getStringExtra("data");
			title_value_et.setText(newtitle);
			// With empty data only the title changes and the current labels stay.
			if (!"".equals(newlist))
			{
				labels = new Gson().fromJson(newlist, new TypeToken<List<String>>()
				{
				}.getType());
				mAdapter = new ContentAdapter(this, labels, gridView, dialog);
				gridView.setAdapter(mAdapter);
				gridView.setOnScrollListener(mAdapter);
				gridView.setNumColumns(3);
			}

		}

	}

	/**
	 * Restores the title and list saved by the last start; the title is set even when no list is
	 * stored, and any exception, such as unparsable JSON, is discarded with no message.
	 */
	private void oneimport() {
		try
		{
			String newtitle = (String) SPUtil.get(SetContentActivity.this, CARDNAME, "");
			title_value_et.setText(newtitle);
			String newlist = (String) SPUtil.get(SetContentActivity.this, CARDLIST, "");
			if (!"".equals(newlist))
			{
				labels = new Gson().fromJson(newlist, new TypeToken<List<String>>()
				{
				}.getType());
				mAdapter = new ContentAdapter(this, labels, gridView, dialog);
				gridView.setAdapter(mAdapter);
				gridView.setOnScrollListener(mAdapter);
				gridView.setNumColumns(3);
			}
			else
			{
				Toast.makeText(SetContentActivity.this, "您还没有能导入的内容", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e)
		{

		}

	}

	/**
	 * The import item calls oneimport; the records item opens CardRecordsActivity with request
	 * code 2, handled in onActivityResult.
	 */
	private void showOrderMenu(View anchor) {
		PopupMenu popup = new PopupMenu(SetContentActivity.this, anchor);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu_vote, popup.getMenu());

		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
		{
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId())
				{
					case R.id.vote_import :

						oneimport();

						return true;
					case R.id.vote_records :

						Intent intent = new Intent(SetContentActivity.this, CardRecordsActivity.class);
						startActivityForResult(intent, 2);
						return true;
					default :
						return false;
				}
			}
		});
		popup.show();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	protected void onDestroy() {

		try
		{
			super.onDestroy();
		} catch (Exception e)
		{

		}
	}
}
