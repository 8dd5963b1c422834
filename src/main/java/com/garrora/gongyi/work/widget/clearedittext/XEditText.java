/*
 * Reformats the text after each edit and writes the result back. It removes the separator,
 * regroups the remaining characters by the pattern, and replaces the content when the grouping
 * differs. It also forwards the three TextWatcher callbacks to an optional listener. The
 * formatting flag guards the write-back: while it is set, none of the forwarded callbacks fire and
 * no second formatting pass starts, so the rewrite is not reported as user input. Grouping runs
 * only when both a pattern and a non-empty separator are set, and setter changes apply from the
 * next edit.
 */
package com.garrora.gongyi.work.widget.clearedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that can group its input: with setPattern(3, 4, 4) and setSeparator(" ") typing
 * 13812345678 shows "138 1234 5678" (input beyond the pattern's total is dropped), while
 * getTextEx() gives the text without separators.
 */
public class XEditText extends AppCompatEditText {
    /**
     * An empty separator turns grouping off. setSeparator maps null to empty, so this field is
     * never null.
     */
    private String separator = "";
    private int[] pattern;
    private OnXTextChangeListener xTextChangeListener;
    /**
     * True only while afterTextChanged replaces the text; it suppresses forwarding and
     * re-formatting during that replace.
     */
    private boolean formatting;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (xTextChangeListener != null && !formatting) {
                    xTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null && !formatting) {
                    xTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                if (pattern != null && !TextUtils.isEmpty(separator)) {
                    // Regrouping starts from the raw text, so a separator the user deleted or
                    // typed in the wrong place is simply re-inserted where the pattern puts it.
                    String formatted = format(s.toString().replace(separator, ""));
                    // Text is rewritten only when grouping changes it; otherwise the cursor stays
                    // where the user left it.
                    if (!formatted.contentEquals(s)) {
                        // The cursor is restored by formatting the raw characters that were before
                        // it. With pattern 3,4,4 and separator " ", typing "1381" gives cursor 4
                        // and raw prefix "1381", whose formatted form "138 1" puts the cursor at
                        // 5.
                        int cursor = Math.max(0, Math.min(getSelectionEnd(), s.length()));
                        String rawBefore = s.subSequence(0, cursor).toString().replace(separator, "");
                        formatting = true;
                        s.replace(0, s.length(), formatted);
                        setSelection(Math.min(format(rawBefore).length(), s.length()));
                        formatting = false;
                    }
                }
                if (xTextChangeListener != null) {
                    xTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Takes group-sized slices of raw in pattern order and joins them with the separator. It stops
     * as soon as raw runs out, so no trailing separator appears, and characters beyond the sum of
     * the groups are not copied. Pattern 3,4,4 turns "138123" into "138 123", and empty raw gives
     * "".
     */
    private String format(String raw) {
        StringBuilder out = new StringBuilder();
        int index = 0;
        for (int group : pattern) {
            if (index >= raw.length()) break;
            if (out.length() > 0) out.append(separator);
            int end = Math.min(raw.length(), index + group);
            out.append(raw, index, end);
            index = end;
        }
        return out.toString();
    }

    public void setSeparator(String separator) {
        this.separator = separator == null ? "" : separator;
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
    }

    /**
     * Every occurrence of the separator is removed, including one the user typed as part of the
     * content.
     */
    public String getTextEx() {
        String text = getText() == null ? "" : getText().toString();
        return TextUtils.isEmpty(separator) ? text : text.replace(separator, "");
    }

    public String getTextTrimmed() {
        return getTextEx().trim();
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.xTextChangeListener = listener;
    }

    /**
     * These are the same callbacks as TextWatcher, except that none fire for the formatting
     * rewrite. afterTextChanged receives the already formatted text.
     */
    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
