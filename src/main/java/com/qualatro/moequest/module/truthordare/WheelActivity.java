/*
 * Runs a spinning-wheel screen for a truth-or-dare game: names are stored in the DBManager
 * wheellist table, copied into strs and num, and passed to RotatePan.checkPanState before
 * luckPanLayout is redrawn or spun. Single add, bulk edit and clear-all rewrite that table and
 * rebuild the wheel from a fresh query; the typed comma-separated input replaces strs only,
 * without saving. A spinner chooses one of seven question-bank modes, stored through SPUtil, which
 * decides the two tables that fill truthlist and darelist. When a spin ends, endAnimation opens a
 * truth-or-dare chooser, then a dialog showing a random question from the chosen list.
 */
package com.qualatro.moequest.module.truthordare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.ResultDialog;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.view.LuckPanLayout;
import com.qualatro.moequest.view.RotatePan;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * strs and num must stay in step: each place in this class that redraws or spins first passes both
 * to RotatePan.checkPanState.
 */
public class WheelActivity extends RxBaseActivity implements View.OnClickListener, LuckPanLayout.AnimationEndListener {

    /**
     * Assigned by WheelActivity$$ViewBinder; left package-private so the binder in this package
     * can write them.
     */
    RotatePan rotatePan;
    LuckPanLayout luckPanLayout;
    ImageView yunIv;
    Button sure_btn;
    EditText content_et;
    private String WHEELCONTENT="wheelcontent";
    /**
     * Holds the SPUtil flag read in initViews, where "0" means the default names have not been
     * inserted yet and "1" means they have.
     */
    private String firstopen;
    /**
     * wheellist mirrors the table after each query; truthlist and darelist hold the question bank
     * for the current mode and are only read in resultDialog and rotation.
     */
    private List<String> wheellist;
    private List<String> truthlist;
    private List<String> darelist;
    private String[] strs;
    /**
     * Count of entries on the wheel; it is reassigned from strs each time strs changes, and again
     * in rotation just before spinning.
     */
    int num=0;

    /**
     * 题库模式
     */
    int mode=0;
    /**
     * Dispatches on the ids of the five views that initViews registers with this listener; any
     * other id does nothing.
     */
    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.add_btn:
                addGroup();
                break;
            case R.id.add_more_btn:
                addMoreGroup();
                break;
            case R.id.clear_all_btn:
                // The table is only cleared when the positive button is pressed; strs and num are
                // then rebuilt from a fresh query so they match the table rather than the old
                // array.
                new AlertDialog.Builder(WheelActivity.this)
                        .setTitle("提示")
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                DBManager.removeAll(WheelActivity.this,DBManager.wheellist);
                                wheellist=DBManager.queryAll(WheelActivity.this,DBManager.wheellist);
                                strs= wheellist.toArray(new String[wheellist.size()]);
                                num =wheellist.size();
                                RotatePan.checkPanState(WheelActivity.this, num, strs);
                                luckPanLayout.initPan();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .setMessage("确定要清空吗？")
                        .show();
                break;
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.sure_btn:
                // Empty input only shows a toast and leaves the wheel unchanged.
                if((content_et.getText().toString()).equals("")){
                    Toast.makeText(this, "转盘名单不能为空",Toast.LENGTH_SHORT).show();;
                }else{
                    String name=content_et.getText().toString();
                    // Exactly one comma style must be used: text with both full-width and ASCII
                    // commas is rejected, and so is text with neither, so a single name cannot be
                    // entered this way. For example, "a,b,c" gives strs {"a","b","c"} and num 3;
                    // String.split drops trailing empty strings, so "a,b," gives 2 entries, while
                    // ",a" keeps a leading empty one.
                    if(name.contains("，")&&name.contains(",")){
                        Toast.makeText(this, "请检查逗号只能用一种，中文逗号或者英文逗号", Toast.LENGTH_LONG).show();
                    }else if(name.contains("，")){
                        // These entries are not written to the table, so the next add, bulk edit,
                        // clear-all or reopening of the screen replaces them with the stored list.
                        strs=name.split("，");
                        num =strs.length;
                        RotatePan.checkPanState(this, num, strs);
                        luckPanLayout.initPan();
                        Toast.makeText(this, "保存成功，转起来看下效果", Toast.LENGTH_LONG).show();
                    }else if(name.contains(",")){
                        strs=name.split(",");
                        num =strs.length;
                        RotatePan.checkPanState(this, num, strs);
                        luckPanLayout.initPan();
                        Toast.makeText(this, "保存成功，转起来看下效果", Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(this, "转盘名单有误，请注意检查", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
    /**
     * Uses the bound views straight away, so the binder must already have run; listeners and the
     * question lists are set up before the name list is loaded.
     */
    @Override
    public void initViews(Bundle savedInstanceState){
        wheellist=new ArrayList<String>();
        titleTv.setText("大转盘");
        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        addMoreBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        sure_btn.setOnClickListener(this);

        luckPanLayout.setAnimationEndListener(this);
        // Restores the last chosen bank mode, defaulting to 0, and loads both lists directly here
        // using the same mode mapping as the spinner listener below.
        mode=(Integer) SPUtil.get(WheelActivity.this, "sp_play_truthmode", 0);
        spinner1.setSelection(mode, true);
        // Each mode from 0 to 6 maps to its own truth table and dare table; any other value leaves
        // truthlist and darelist as they were, which is null on a fresh start.
        if(mode==0){
            truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist1);
            darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist2);
        }else if(mode==1){
            truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist41);
            darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist42);
        }else if(mode==2){
            truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist51);
            darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist52);
        }else if(mode==3){
            truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist61);
            darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist62);
        }else if(mode==4){
            truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist71);
            darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist72);
        }else if(mode==5){
            truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist81);
            darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist82);
        }else if(mode==6){
            truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist91);
            darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist92);
        }

        // Saves each new position under the same key read above so the next open restores it, and
        // reloads both lists at once so the next resultDialog draws from the new bank; this chain
        // must stay identical to the one above.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                mode=position;
                SPUtil.put(WheelActivity.this, "sp_play_truthmode", position);
                if(mode==0){
                    truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist1);
                    darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist2);
                }else if(mode==1){
                    truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist41);
                    darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist42);
                }else if(mode==2){
                    truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist51);
                    darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist52);
                }else if(mode==3){
                    truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist61);
                    darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist62);
                }else if(mode==4){
                    truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist71);
                    darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist72);
                }else if(mode==5){
                    truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist81);
                    darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist82);
                }else if(mode==6){
                    truthlist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist91);
                    darelist=DBManager.queryAll(WheelActivity.this,DBManager.dbnamelist92);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //初始化转盘名单，首次打开时写入默认名单
        try{
            // The flag is stored as a String; the first open inserts six default names and only
            // then sets the flag to "1", so if an exception stops the seeding, the empty catch
            // below leaves the flag at "0" and the next open seeds again.
            firstopen=(String) SPUtil.get(WheelActivity.this, "sp_first_open_wheel", "0");
            if("0".equals(firstopen)){
                DBManager.insert(WheelActivity.this,"小明",DBManager.wheellist);
                DBManager.insert(WheelActivity.this,"小红",DBManager.wheellist);
                DBManager.insert(WheelActivity.this,"大雄",DBManager.wheellist);
                DBManager.insert(WheelActivity.this,"李雷",DBManager.wheellist);
                DBManager.insert(WheelActivity.this,"梅梅",DBManager.wheellist);
                DBManager.insert(WheelActivity.this,"小志",DBManager.wheellist);

                wheellist=DBManager.queryAll(WheelActivity.this,DBManager.wheellist);
                strs= wheellist.toArray(new String[wheellist.size()]);
                num =wheellist.size();
                RotatePan.checkPanState(this, num, strs);
                SPUtil.put(WheelActivity.this, "sp_first_open_wheel", "1");
            }else{
                // Later opens load whatever the table holds, which may be nothing after clear-all.
                wheellist=DBManager.queryAll(WheelActivity.this,DBManager.wheellist);
                strs= wheellist.toArray(new String[wheellist.size()]);
                num =wheellist.size();
                RotatePan.checkPanState(this, num, strs);
            }
        }catch(Exception e){
        }
    }
    /**
     * Takes a View so it can serve as a click handler. In mode 6 both question lists must be
     * non-empty before spinning, and an empty name list is refused in every mode; otherwise num is
     * resynced to strs and the pan state rebuilt before luckPanLayout.rotate starts the spin,
     * whose end is reported through the listener registered in initViews.
     */
    public void rotation(View v) {
        if(mode==6&&((truthlist.size()<1)||darelist.size()<1)){
            Toast.makeText(this,"自定义题库为空，请先在首页设置题库", Toast.LENGTH_SHORT).show();
        }else if(strs.length<1){
            Toast.makeText(this,"转盘名单不能为空", Toast.LENGTH_SHORT).show();
        }else{
            num =strs.length;
            RotatePan.checkPanState(this, num, strs);
            luckPanLayout.rotate(-1, 100);
        }
    }
    /**
     * 添加一条名单
     */
    public void addGroup()        //在自己写的Layout.xml中添加EditText
    {
        // Shows a dialog with a single text field for one new name.
        AlertDialog.Builder ab = new AlertDialog.Builder(WheelActivity.this);
        ab.setTitle("添加名单");
        LayoutInflater factory = LayoutInflater.from(WheelActivity.this);
        final LinearLayout view = (LinearLayout) factory.inflate(R.layout.edit_cell, null);
        ab.setView(view);
        final EditText editText = (EditText) view.findViewById(R.id.editText1);

        ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println(editText.getText().toString());
                // Only zero-length text is rejected; text made only of spaces still has a non-zero
                // length and is inserted.
                if(editText.getText().length() != 0)
                {
                    DBManager.insert(WheelActivity.this,editText.getText().toString(),DBManager.wheellist);
                    // Re-querying instead of appending to strs keeps the wheel in the same order
                    // and content as the table.
                    wheellist=DBManager.queryAll(WheelActivity.this,DBManager.wheellist);
                    strs= wheellist.toArray(new String[wheellist.size()]);
                    num =wheellist.size();
                    RotatePan.checkPanState(WheelActivity.this, num, strs);
                    luckPanLayout.initPan();
                }
                else
                {
                    Toast.makeText(WheelActivity.this, "文本为空，请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ab.setNegativeButton("取消",null);
        ab.show();
    }
    /**
     * 添加多条名单
     */
    public void addMoreGroup()
    {
        AlertDialog.Builder ab = new AlertDialog.Builder(WheelActivity.this);
        ab.setTitle("批量管理(每行添加一个名单)");
        LayoutInflater factory = LayoutInflater.from(WheelActivity.this);
        final LinearLayout view = (LinearLayout) factory.inflate(R.layout.multi_edit_cell, null);
        ab.setView(view);
        final EditText editText = (EditText) view.findViewById(R.id.multi_editext);
        // Prefills the editor with the stored names one per line and no newline after the last, so
        // ["a","b","c"] becomes "a\nb\nc"; for an empty table the loop does not run and
        // data.get(-1) throws, which the catch absorbs, leaving the editor empty.
        List<String> data=DBManager.queryAll(WheelActivity.this,DBManager.wheellist);
        for(int i=0;i<data.size()-1;i++){
            editText.setText(editText.getText().toString()+data.get(i)+"\n");
        }
        try{
            editText.setText(editText.getText().toString()+data.get(data.size()-1));
        }catch(Exception e){}
        ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println(editText.getText().toString());
                // Confirming replaces the whole table: it is emptied first and then refilled from
                // the edited lines, so a name deleted from the text is also deleted from storage.
                DBManager.removeAll(WheelActivity.this,DBManager.wheellist);
                String str = "";
                for(int i = 0;i < editText.getText().length();i ++)
                {
                    String s = editText.getText().toString();
                    // Every '\n' closes one entry; empty ones are skipped, as with a single add.
                    // For example, "a\n\nb" inserts "a" and "b".
                    if(s.charAt(i) == '\n')
                    {
                        if(str.length() != 0)
                            DBManager.insert(WheelActivity.this,str,DBManager.wheellist);
                        str = "";
                    }
                    else
                        str += s.charAt(i);
                }
                // The text after the last newline is inserted too, unless it is empty.
                if(str.length() != 0)
                    DBManager.insert(WheelActivity.this,str,DBManager.wheellist);
                // As with a single add, the wheel is rebuilt from a fresh query once all lines are
                // inserted.
                wheellist=DBManager.queryAll(WheelActivity.this,DBManager.wheellist);

                strs= wheellist.toArray(new String[wheellist.size()]);
                num =wheellist.size();
                RotatePan.checkPanState(WheelActivity.this, num, strs);
                luckPanLayout.initPan();
            }
        });
        ab.setNegativeButton("取消",null);
        ab.show();
    }
    /**
     * position is ignored, so every finished spin leads to the same chooser, whatever entry the
     * wheel stopped on.
     */
    @Override
    public void endAnimation(int position) {
        truthordareDialog();

    }
    /**真心话还是大冒险
     *
     */
    public void truthordareDialog() {
        // The three ids are the views whose clicks reach the listener below: truth opens
        // resultDialog(1), dare opens resultDialog(2), and close only dismisses; the chooser is
        // always dismissed before a result dialog appears.
        ServiceDialog centerDialog = new ServiceDialog(this, R.layout.dialog_truthordare_layout, new int[]{R.id.dialog_truth_tv, R.id.dialog_dare_tv, R.id.close_iv}, false);
        centerDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.close_iv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_dare_tv:    //大冒险
                        dialog.dismiss();
                        resultDialog(2);
                        break;
                    case R.id.dialog_truth_tv:   //真心话
                        dialog.dismiss();
                        resultDialog(1);
                        break;
                }
            }
        });
        centerDialog.show();
    }
    /**
     * 结果弹窗
     */
    public void resultDialog(final int type){
        // type 1 draws from truthlist and any other value from darelist, each uniformly through
        // Random.nextInt(size); a list of 10 questions gives indices 0 to 9.
        ResultDialog centerDialog = new ResultDialog(this, R.layout.resutl_dialog_layout, new int[]{R.id.dialog_finish_tv, R.id.dialog_goon_tv}, false);
        centerDialog.show();
        // result_tv is looked up only after show() and is final so the click listener below can
        // rewrite its text.
        final TextView result_tv=(TextView) centerDialog.findViewById(R.id.dialgresult_tv);
        if(type==1){
            result_tv.setText(truthlist.get(new Random().nextInt(truthlist.size())));
        }else{
            result_tv.setText(darelist.get(new Random().nextInt(darelist.size())));
        }
        centerDialog.setOnCenterItemClickListener(new ResultDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ResultDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_finish_tv:
                        dialog.dismiss();
                        break;
                    // Draws again from the same list and keeps the dialog open; draws are
                    // independent, so the same question can come up twice in a row.
                    case R.id.dialog_goon_tv:    //换一题
                        if(type==1){
                            result_tv.setText(truthlist.get(new Random().nextInt(truthlist.size())));
                        }else{
                            result_tv.setText(darelist.get(new Random().nextInt(darelist.size())));
                        }
                        break;
                }
            }
        });
    }
    /**
     * Left empty; the title text and back icon are set in initViews instead.
     */
    @Override
    public void initToolBar() {

    }
    /**
     * This layout must contain every id that WheelActivity$$ViewBinder looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_wheel;
    }
   /**
    * More bound views, set by the binder like those above; initViews sets the title on titleTv and
    * registers this activity as click listener on backIv, addBtn, addMoreBtn and clearBtn.
    */
   ImageView backIv;

   TextView titleTv;

    Button addBtn;

    Button addMoreBtn;

    Button clearBtn;

    Spinner spinner1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            super.onDestroy();
        } catch (Exception e) {}
    }
}
