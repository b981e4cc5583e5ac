/*
 * Input filter that removes characters getIsEmoji reports as emoji and keeps the rest in order. A
 * surrogate pair is dropped as a unit. Styling from the source survives only when no character was
 * removed.
 */
package com.evbetro.magicmall.utils;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class EmojiFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Collects the kept chars of source from start to end; the returned text replaces that
        // range in the field.
        StringBuffer buffer = new StringBuffer();
        for (int i = start; i < end; i++) {
            char codePoint = source.charAt(i);
            boolean isemoji = getIsEmoji(codePoint);
            if (!isemoji) {
                buffer.append(codePoint);
            } else {
                // 跳过代理对的后半部分
                if (Character.isHighSurrogate(codePoint) && i + 1 < end
                        && Character.isLowSurrogate(source.charAt(i + 1))) {
                    // Surrogate units fall in the gap between 0xD7FF and 0xE000, outside every
                    // listed range, so both halves count as emoji; skipping the low half drops a
                    // pair in one step, and lone surrogates go too.
                    i++;
                }
                continue;
            }
        }
        // For styled input with nothing dropped, the kept text is wrapped so spans from the source
        // are copied onto it.
        if (source instanceof Spanned && buffer.length() == end - start) {
            // Lengths match only when nothing was dropped, so span offsets still line up; after
            // any removal the plain buffer is returned and spans are lost.
            SpannableString destination = new SpannableString(buffer);
            TextUtils.copySpansFrom((Spanned) source, start, end, null, destination, 0);
            return destination;
        } else {
            return buffer;
        }
    }


    /**
     * Checks one UTF-16 char: a char inside any listed range is kept, and every other char counts
     * as emoji, including control chars other than 0x0, 0x9, 0xA and 0xD.
     */
    public boolean getIsEmoji(char codePoint) {
        if ((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0x29)) ||
                ((codePoint >= 0x2A) && (codePoint <= 0x3A)) ||
                ((codePoint >= 0x40) && (codePoint <= 0xA8)) ||
                ((codePoint >= 0xAF) && (codePoint <= 0x203B)) ||
                ((codePoint >= 0x203D) && (codePoint <= 0x2048)) ||
                ((codePoint >= 0x2050) && (codePoint <= 0x20E2)) ||
                ((codePoint >= 0x20E4) && (codePoint <= 0x2100)) ||
                ((codePoint >= 0x21AF) && (codePoint <= 0x2300)) ||
                ((codePoint >= 0x23FF) && (codePoint <= 0x24C1)) ||
                ((codePoint >= 0x24C3) && (codePoint <= 0x2500)) ||
                ((codePoint >= 0x2800) && (codePoint <= 0x2933)) ||
                ((codePoint >= 0x2936) && (codePoint <= 0x2AFF)) ||
                ((codePoint >= 0x2C00) && (codePoint <= 0x3029)) ||
                ((codePoint >= 0x3031) && (codePoint <= 0x303C)) ||
                ((codePoint >= 0x303E) && (codePoint <= 0x3296)) ||
                ((codePoint >= 0x32A0) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFE0E)) ||
                ((codePoint >= 0xFE10) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) {
            return false;
        } else {
            return true;
        }

    }
}
