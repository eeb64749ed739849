/*
 * Builds a share Intent only when Send is tapped. The subject is the title and the text is the
 * content, with a space and the link added for type 3. For type 2, it tries to copy the image file
 * into the media store and attach it. The chooser then lists the apps that accept the Intent, and
 * either button dismisses the popup.
 */
package com.qualatro.moequest.sharesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zdkj.truthordare.R;

/**
 * Bottom popup that shares a picture (type 2: a local image file) or a web page (type 3: title,
 * text, picture address and link) through the apps the system offers, or is cancelled.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private String title;
    private String content;
    private String imagePath;
    private String linkUrl;
    private int type;

    public SharePopupWindow(Context context, String title, String content, String imagePath, String linkUrl, int type) {
        // The popup is as wide as the screen and as tall as its layout, and it is focusable so it
        // receives key input such as back.
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
        this.linkUrl = linkUrl;
        this.type = type;
        getContentView().findViewById(R.id.share_send).setOnClickListener(this);
        getContentView().findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_send) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // For type 3, content "Read this" and link L give the text "Read this L".
            intent.putExtra(Intent.EXTRA_TEXT, type == 3 ? content + " " + linkUrl : content);
            intent.setType("text/plain");
            if (type == 2) {
                try {
                    String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, title, content);
                    // insertImage returns null or throws when the file can't be added; in either
                    // case the share stays plain text.
                    if (uri != null) {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                    }
                } catch (Exception e) {
                }
            }
            context.startActivity(Intent.createChooser(intent, title));
        }
        dismiss();
    }
}
