/*
 * Builds the dislike dialog's view in code when it is first created: one padded text row for each
 * reason in the DislikeInfo, then one row for the personalization prompt if there is one. Each
 * row's click handler dismisses the dialog and then hands the picked FilterWord or
 * PersonalizationPrompt to whichever listener is set at that moment. With no listener, a click
 * only closes the dialog.
 */
package com.qualatro.moequest.module.toutiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

/**
 * The app's own dislike dialog for an ad: lists the reasons the ad offers and, if it has one, its
 * personalization prompt. Picking a reason or the prompt tells the listener and closes the dialog.
 */
public class DislikeDialog extends Dialog {

    /**
     * Read in onCreate, so the rows shown are the ones this info held when the dialog was first
     * created.
     */
    private DislikeInfo mDislikeInfo;
    /**
     * Both listeners are read at click time, so they may be set before or after show().
     */
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        mDislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels and truncated: at density 2.75 that is 44.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        for (final FilterWord word : mDislikeInfo.getFilterWords()) {
            TextView item = new TextView(getContext());
            item.setPadding(padding, padding, padding, padding);
            item.setText(word.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, so the dialog is already closing when
                    // the listener runs.
                    dismiss();
                    if (mOnDislikeItemClick != null) {
                        mOnDislikeItemClick.onItemClick(word);
                    }
                }
            });
            layout.addView(item);
        }
        // The prompt row goes after every reason row and is left out when the info has no prompt.
        final PersonalizationPrompt prompt = mDislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            TextView item = new TextView(getContext());
            item.setPadding(padding, padding, padding, padding);
            item.setText(prompt.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnPersonalizationPromptClick != null) {
                        mOnPersonalizationPromptClick.onClick(prompt);
                    }
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt promptInfo);
    }
}
