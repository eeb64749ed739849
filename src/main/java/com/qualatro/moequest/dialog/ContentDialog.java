/*
 * Edits the text of a numbered card in a dialog. The EditText starts with the given content, Save
 * passes the current text to the SaveCardListener, Cancel calls the DeleteListener, and either
 * button then dismisses. The backdrop LinearLayout fades in on show and fades out on dismiss or
 * hide, using local 400 ms alpha animations instead of AnimUtils. An InputListener watches every
 * edit made after the field is filled.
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

public class ContentDialog extends Dialog implements View.OnClickListener, TextView.OnEditorActionListener {

    private String content;
    private  int loaction;
    private SaveCardListener saveLinstener;
    /**
     * Called only by the cancel button; dismissing in any other way does not trigger it.
     */
    private DeleteListener deleteLinstener;
    private TextView title;
    private EditText editText;
    private TouchImageView save,cancel;
    private InputListener inputListener;
    private LinearLayout dialogBack;
    private Context context;
    public ContentDialog(Context context, String content,int loaction, LinearLayout dialogBack) {
        super(context, R.style.ContentDialog);
        this.content = content;
        this.loaction=loaction;
        this.context=context;
        this.dialogBack=dialogBack;
    }


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_item);
    findId();
    getWindow().setWindowAnimations(R.style.dialogWindowAnim);
  }

    //获得id
    private void findId() {
        title=(TextView) findViewById(R.id.dialog_title);
        save=(TouchImageView) findViewById(R.id.dialog_save);
        cancel=(TouchImageView) findViewById(R.id.dialog_cancel);
        AnimUtils.setTouchImageView(save,context,R.drawable.save_on,R.drawable.save_off);
        AnimUtils.setTouchImageView(cancel,context,R.drawable.cancel_on,R.drawable.cancel_off);
        editText=(EditText) findViewById(R.id.dialog_edit_text);
        // Null content makes equals return false, so setText(null) runs and leaves the field
        // empty.
        if(!editText.getText().toString().equals(content)){
            editText.setText(content);
        }
        // Puts the cursor after the last character: content "abc" gives selection 3.
        editText.setSelection(editText.length());
        title.setText(loaction+"号签儿");
        setOnclick();
        editText.setOnEditorActionListener(this);
        // Added after the initial setText, so the watcher does not see the prefilled content as an
        // edit.
        inputListener=new InputListener(editText);
        editText.addTextChangedListener(inputListener);

    }

    //设置点击事件
    private void setOnclick() {
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    //控件点击事件
    @Override
    public void onClick(View v) {
        // Only the two button ids act; any other id falls through to the dismiss below.
        switch (v.getId()){
            case  R.id.dialog_save:
                if(saveLinstener!=null){
                    saveLinstener.save(editText.getText().toString());
                }
                break;
            case  R.id.dialog_cancel:
                if(deleteLinstener!=null){
                    deleteLinstener.delete();
                }
                break;

        }
        // Runs after either button, so the listener call always comes before the fade-out and the
        // window closing.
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

    public DeleteListener getDeleteLinstener() {
        return deleteLinstener;
    }
    public void setDeleteLinstener(DeleteListener deleteLinstener) {
        this.deleteLinstener = deleteLinstener;
    }

    @Override
    public void show() {
        // Backdrop is made visible and starts fading in before the dialog window itself is shown.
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
     * Sets the view GONE at once, then starts a 400 ms fade from full to zero opacity; fill-after
     * keeps alpha at zero until showBackgroud restarts it. It is shared by dismiss and hide, and
     * calling both runs it twice.
     */
    private void hideBackgroud(View view) {
        view.setVisibility(View.GONE);
        AnimationSet mHiddenAction = new AnimationSet(true);
        AlphaAnimation mHiddenAlphaAction = new AlphaAnimation(1.0f,0);
        mHiddenAlphaAction.setDuration(400);
        mHiddenAction.addAnimation(mHiddenAlphaAction);
        mHiddenAction.setFillEnabled(true);
        mHiddenAction.setFillAfter(true);
        // Drops any running fade, such as the show animation, so two alpha animations never
        // compete on the view.
        view.clearAnimation();
        view.startAnimation(mHiddenAction);
    }
    /**
     * Makes the background visible again, as hide left it GONE, and fades it from 0 to full
     * opacity over 400 ms; fill-after keeps the end alpha.
     */
    private void showBackgroud(View view) {
        view.setVisibility(View.VISIBLE);
        AnimationSet mHiddenAction = new AnimationSet(true);
        AlphaAnimation mHiddenAlphaAction = new AlphaAnimation(0,1.0f);
        mHiddenAlphaAction.setDuration(400);
        mHiddenAction.addAnimation(mHiddenAlphaAction);
        mHiddenAction.setFillEnabled(true);
        mHiddenAction.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(mHiddenAction);
    }
}
