/*
 * Collects text for a new card in a dialog. The title is the location number followed by the
 * card_num string resource, the field starts empty, and Save hands the text to the optional
 * SaveCardListener before the dialog closes. The cancel button only closes it, and no delete
 * callback exists. The backdrop fades from 0 to 0.5 alpha on show and back to 0 on dismiss or
 * hide, over 201 ms each way.
 */
package com.qualatro.moequest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.listener.InputListener;
import com.qualatro.moequest.listener.SaveCardListener;
import com.qualatro.moequest.utils.AnimUtils;
import com.qualatro.moequest.view.TouchImageView;
import com.zdkj.truthordare.R;

public class CreatItemDialog extends Dialog implements View.OnClickListener, TextView.OnEditorActionListener {

    private String content;
    private  int loaction;
    private SaveCardListener saveLinstener;
    private TextView title;
    private EditText editText;
    private TouchImageView save,cancel;
    private InputListener inputListener;
    private LinearLayout dialogBack;
    private Context context;
    /**
     * The loction argument is stored in loaction and used only to build the title.
     */
    public CreatItemDialog(Context context, int loction, LinearLayout dialogBack) {
        super(context, R.style.ContentDialog);
        this.context=context;
        this.loaction=loction;
        this.dialogBack=dialogBack;
        // Content is always empty, so initView clears any text the layout supplies and the cursor
        // starts at position 0.
        this.content="";
    }


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_creat_item);
    initView();
    getWindow().setWindowAnimations(R.style.dialogWindowAnim);
  }

    //获得id
    private void initView() {
        title=(TextView) findViewById(R.id.dialog_creat_title);
        save=(TouchImageView) findViewById(R.id.dialog_creat_save);
        cancel=(TouchImageView) findViewById(R.id.dialog_creat_cancel);
        AnimUtils.setTouchImageView(save,context,R.drawable.save_on,R.drawable.save_off);
        AnimUtils.setTouchImageView(cancel,context,R.drawable.cancel_on,R.drawable.cancel_off);
        editText=(EditText) findViewById(R.id.dialog_creat_edit_text);
        if(!editText.getText().toString().equals(content)){
            editText.setText(content);
        }
        editText.setSelection(editText.length());
        // The number is joined directly to the resource text: 5 gives "5" followed by card_num,
        // with no space added.
        title.setText(loaction+context.getResources().getString(R.string.card_num));
        setOnclick();
        // Attached after the field is set up, so the watcher only sees the user's own edits.
        inputListener=new InputListener(editText);
        editText.addTextChangedListener(inputListener);

    }

    //设置点击事件
    private void setOnclick() {
        // Registered here so Enter is consumed by onEditorAction as soon as the buttons are wired.
        editText.setOnEditorActionListener(this);
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    //控件点击事件
    @Override
    public void onClick(View v) {
        // Only the save id triggers the listener; cancel and any other id go straight to dismiss.
        switch (v.getId()){
            case  R.id.dialog_creat_save:
                if(saveLinstener!=null){
                    saveLinstener.save(editText.getText().toString());
                }
                break;

        }
        // Always dismisses, which also fades the backdrop out.
        this.dismiss();
    }




    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Returning true consumes Enter; other actions, and the keyboard's action button (which
        // comes with no key event), keep the default handling.
        if(event!=null && event.getKeyCode()== KeyEvent.KEYCODE_ENTER){
            return true;
        }

        return false;
    }
    public SaveCardListener getSaveLinstener() {  return saveLinstener;}

    public void setSaveLinstener(SaveCardListener saveLinstener) {this.saveLinstener = saveLinstener; }

    @Override
    public void show() {
        showBackgroud(dialogBack);
        super.show();
    }
    @Override
    public void dismiss() {
        hideBackgroud(dialogBack);
        super.dismiss();
    }
    @Override
    public void hide() {
        hideBackgroud(dialogBack);
        super.hide();
    }

    /**
     * Sets the view GONE immediately, then fades it from half to zero opacity over 201 ms;
     * fill-after holds alpha at zero until the next show.
     */
    private void hideBackgroud(View view) {
        view.setVisibility(View.GONE);
        AnimationSet mHiddenAction = new AnimationSet(true);
        AlphaAnimation mHiddenAlphaAction = new AlphaAnimation(0.5f,0);
        mHiddenAlphaAction.setDuration(201);
        mHiddenAction.addAnimation(mHiddenAlphaAction);
        mHiddenAction.setFillEnabled(true);
        mHiddenAction.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(mHiddenAction);
    }
    /**
     * Makes the backdrop visible and fades it from 0 to half opacity over 201 ms, clearing any
     * running fade first; fill-after keeps it at 0.5.
     */
    private void showBackgroud(View view) {
        view.setVisibility(View.VISIBLE);
        AnimationSet mHiddenAction = new AnimationSet(true);
        AlphaAnimation mHiddenAlphaAction = new AlphaAnimation(0,0.5f);
        mHiddenAlphaAction.setDuration(201);
        mHiddenAction.addAnimation(mHiddenAlphaAction);
        mHiddenAction.setFillEnabled(true);
        mHiddenAction.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(mHiddenAction);
    }
}
