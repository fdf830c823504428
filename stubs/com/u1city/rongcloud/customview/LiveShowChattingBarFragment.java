package com.u1city.rongcloud.customview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u1city.rongcloud.RongCloudManager;
import com.u1city.rongcloud.message.CustomizeLiveMsg;

/**
 * Stand-in for the u1city live-room chat input bar: a view built in code with an input, a send
 * button (sends through {@link RongCloudManager#sendMessage}) and a small emoji row that can be shown.
 */
public class LiveShowChattingBarFragment extends Fragment {
    private static final String ARG_SHOW_EMOJI = "showEmoji";
    private static final String[] EMOJI = {"😀", "😂", "😍", "👍", "👏", "🌹", "❤"};

    private EditText input;
    private View emojiRow;
    private boolean showEmoji;

    public static LiveShowChattingBarFragment newInstance(boolean showEmoji) {
        LiveShowChattingBarFragment fragment = new LiveShowChattingBarFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_EMOJI, showEmoji);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showEmoji = getArguments() != null && getArguments().getBoolean(ARG_SHOW_EMOJI);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(getContext());
        input.setHint("说点什么...");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                send();
                return true;
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendBtn = new Button(getContext());
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(sendBtn);
        root.addView(bar);

        LinearLayout emoji = new LinearLayout(getContext());
        emoji.setOrientation(LinearLayout.HORIZONTAL);
        for (final String e : EMOJI) {
            TextView tv = new TextView(getContext());
            tv.setText(e);
            tv.setTextSize(24);
            tv.setPadding(16, 8, 16, 8);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    input.getText().insert(Math.max(input.getSelectionStart(), 0), e);
                }
            });
            emoji.addView(tv);
        }
        emojiRow = emoji;
        root.addView(emoji);
        showEmojiView(showEmoji);
        return root;
    }

    /** Shows or hides the emoji row (remembered until the view exists). */
    public void showEmojiView(boolean show) {
        showEmoji = show;
        if (emojiRow != null) {
            emojiRow.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void inputRequestFocus() {
        if (input != null) {
            input.requestFocus();
        }
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        CustomizeLiveMsg message = new CustomizeLiveMsg();
        message.setContent(text);
        message.setMessageType(0);
        RongCloudManager.getInstance().sendMessage(message);
        input.setText("");
    }
}
