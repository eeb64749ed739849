/*
 * Shows one entry from LuckFragment's static title, text and image arrays in a dialog, picked by a
 * 1-based position, over a background layout animated through AnimUtils. onCreate inflates the
 * layout, reads the three arrays at the same index, and makes the close button dismiss the dialog.
 * show reveals the background first, and both dismiss and hide animate it away and then call the
 * optional CloseListener.
 */
package com.qualatro.moequest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.listener.CloseListener;
import com.qualatro.moequest.module.truthordare.LuckFragment;
import com.qualatro.moequest.utils.AnimUtils;
import com.qualatro.moequest.view.TouchImageView;
import com.zdkj.truthordare.R;

public class BrandDialog2 extends Dialog  implements View.OnClickListener{

    private  TextView  title,contentTv;
    private ImageView imgtv;
    private TouchImageView closeBtn;

    /**
     * 1-based position into LuckFragment's arrays: 1 reads index 0, so 0 or a value above any
     * array's length throws ArrayIndexOutOfBoundsException in initView.
     */
    private  int loaction;
    private String content;
    private LinearLayout dialogBack;
    private CloseListener closeListener;
    private Context context;

    public BrandDialog2(Context context, int loaction, String content, LinearLayout dialogBack) {
        super(context, R.style.BrandDialog2);
        this.loaction=loaction;
        this.content=content;
        this.context=context;
        this.dialogBack=dialogBack;
    }


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_brand2);

    initView();
            getWindow().setWindowAnimations(R.style.dialogWindowAnim);
  }



  //初始化控件
  private void initView() {

    title=(TextView)findViewById(R.id.brand_dialog_title);
    contentTv=(TextView)findViewById(R.id.brand_dialog_text);
    imgtv=(ImageView)findViewById(R.id.brand_dialog_img);
    closeBtn=(TouchImageView) findViewById(R.id.brand_dialog_cancel);

      // Both drawable arguments are the same resource.
      AnimUtils.setTouchImageView(closeBtn,context,R.drawable.know_off2,R.drawable.know_off2);

    closeBtn.setOnClickListener(this);
    contentTv.setHint("（空）");
    // All three arrays are read at loaction-1 and must line up entry for entry; the content passed
    // to the constructor is not what is shown here.
    contentTv.setText(LuckFragment.labelcontents[loaction-1]);
    title.setText(LuckFragment.labeltitles[loaction-1]);
    // labelimgs holds drawable resource ids, since setBackgroundResource takes an id.
    imgtv.setBackgroundResource(LuckFragment.labelimgs[loaction-1]);
  }


  @Override
  public void onClick(View v) {

    this.dismiss();
  }
    @Override
    public void show() {
        AnimUtils.showView(dialogBack);
        super.show();
    }
    @Override
    public void dismiss() {
        // Runs for the close button too, so the close listener is notified on every dismissal.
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
        // Null listener means closing only animates the background.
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
