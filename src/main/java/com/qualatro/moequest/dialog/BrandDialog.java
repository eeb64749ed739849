/*
 * Shows a numbered card with a given text in a dialog, while a separate background layout is
 * animated in and out through AnimUtils. onCreate inflates the layout, fills the title and text,
 * and makes the close button dismiss the dialog. show reveals the background before the window
 * appears, and both dismiss and hide animate it away and then notify the optional CloseListener.
 */
package com.qualatro.moequest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.listener.CloseListener;
import com.qualatro.moequest.utils.AnimUtils;
import com.qualatro.moequest.view.TouchImageView;
import com.zdkj.truthordare.R;

public class BrandDialog extends Dialog  implements View.OnClickListener{

    private  TextView  title,contentTv;
    private TouchImageView closeBtn;

    /**
     * Number shown in the title: for example, 3 gives the text 3号签儿.
     */
    private  int loaction;
    private String content;
    private LinearLayout dialogBack;
    private CloseListener closeListener;
    private Context context;

    public BrandDialog(Context context, int loaction, String content,LinearLayout  dialogBack) {
        super(context, R.style.BrandDialog);
        this.loaction=loaction;
        this.content=content;
        this.context=context;
        this.dialogBack=dialogBack;
    }


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_brand);

    initView();
            getWindow().setWindowAnimations(R.style.dialogWindowAnim);
  }



  //初始化控件
  private void initView() {

    title=(TextView)findViewById(R.id.brand_dialog_title);
    contentTv=(TextView)findViewById(R.id.brand_dialog_text);
    closeBtn=(TouchImageView) findViewById(R.id.brand_dialog_cancel);

      AnimUtils.setTouchImageView(closeBtn,context,R.drawable.know_on,R.drawable.know_off);

    closeBtn.setOnClickListener(this);
    // TextView shows the hint whenever the text is empty, so a null or empty content leaves the
    // card reading （空）.
    contentTv.setHint("（空）");
    contentTv.setText(content);
    title.setText(loaction+"号签儿");
  }


  @Override
  public void onClick(View v) {

    this.dismiss();
  }
    @Override
    public void show() {
        // Background is revealed before super.show so it is already animating when the window
        // appears.
        AnimUtils.showView(dialogBack);
        super.show();
    }
    @Override
    public void dismiss() {
        // Every dismiss path, including the close button, goes through hideBackgroud, so the
        // listener fires each time; calling hide and later dismiss notifies it twice.
        hideBackgroud(dialogBack);
        super.dismiss();
    }
    @Override
    public void hide() {
        hideBackgroud(dialogBack);
        super.hide();
    }

    private void hideBackgroud(View view) {
      AnimUtils.hideView(view);
        // The listener is optional; while it is null, closing only animates the background.
        if (closeListener != null) {
            closeListener.close();
        }

    }
    public CloseListener getCloseListener() {
        return closeListener;
    }
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
