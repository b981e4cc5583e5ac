/*
 * The constructor attaches one TextWatcher that, after every edit, rewrites the whole text through
 * Utils.getMobileFormat. For example, typing the eighth digit of "1381234" plus "5" turns "138
 * 12345" into "138 1234 5".
 */
package com.evbetro.magicmall.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.evbetro.magicmall.utils.app.Utils;

/**
 * EditText for a mobile number that groups the digits as typed: "138 1234 5678". Readers strip
 * the spaces.
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        // Delegates to the two-argument constructor, so the watcher is attached whichever
        // constructor runs.
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = Utils.getMobileFormat(s.toString());
                // Replacing the text calls afterTextChanged again. That second pass finds an
                // already grouped string, which getMobileFormat returns unchanged, so the equality
                // check ends the loop.
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
            }
        });
    }
}
