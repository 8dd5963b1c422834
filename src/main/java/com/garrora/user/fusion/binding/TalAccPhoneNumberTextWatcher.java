/*
 * Formats phone-number input in an EditText into space-separated groups as the user types: type 86
 * gives 3-4-rest ("138 1234 5678"), 852 and 853 give 4-rest, and any other type leaves the text as
 * typed. beforeTextChanged classifies each edit as an insert, a delete or the watcher's own
 * replacement and sets the target cursor index. onTextChanged corrects that index for
 * multi-character inserts such as a paste. afterTextChanged strips spaces, regroups the text and
 * writes it back. setEditText must run before any editing, because it attaches the watcher and
 * supplies the EditText that the regrouped text is written to.
 */
package com.garrora.user.fusion.binding;

import android.text.Editable;
import android.widget.EditText;

public class TalAccPhoneNumberTextWatcher implements android.text.TextWatcher {

    private int curIndex;

    /**
     * True between setText and the nested afterTextChanged that the replacement fires. This is how
     * the callbacks tell the watcher's own edit from the user's, and it is cleared once a regroup
     * changes nothing.
     */
    private boolean format;

    private String beforeStr = "";

    private static final int MODE_INSERT = 0;
    private static final int MODE_DELETE = 1;
    private static final int MODE_SET_TEXT = 2;
    private int inputMode;

    /**
     * Stays 0 until setType is called, and 0 formats nothing.
     */
    private int type;

    private TextWatcher textWatcher;
    private EditText etPhone;

    @Override
    public void beforeTextChanged(CharSequence s, final int start, int count, int after) {
        beforeStr = s.toString();
        // Whole-text replacement by the watcher's own setText. The cursor moves past
        // a space that now sits at its position: typing the 4th digit leaves curIndex 4, "138 1"
        // is 5 long, so curIndex becomes 5.
        if (format && s.length() == count && start == 0 && count != 0) {
            inputMode = MODE_SET_TEXT;
            switch (type) {
                case 86:
                    if ((curIndex == 4 && after > 4) || curIndex == 9 && after > 9) {
                        curIndex = curIndex + 1;
                    }
                    break;
                case 852:
                case 853:
                    if (curIndex == 5 && after > 5) {
                        curIndex = curIndex + 1;
                    }
                    break;
                default:
                    break;
            }
        } else if (after == 0) {
            // A pure removal, so the cursor goes to where the removed range began.
            inputMode = MODE_DELETE;
            curIndex = start;
            switch (type) {
                case 86:
                    // Deleting the digit just after a group space pulls the cursor before that
                    // space. Removing index 4 of "138 1234 5" leaves "138 234 5", which regroups
                    // to "138 2345" with the cursor at 3.
                    if ((start == 4 && s.length() > 4) || curIndex == 9 && s.length() > 9) {
                        curIndex = curIndex - 1;
                    }
                    break;
                case 852:
                case 853:
                    if (curIndex == 5 && s.length() > 5) {
                        curIndex = curIndex - 1;
                    }
                    break;
                default:
                    break;
            }

        } else {
            inputMode = MODE_INSERT;
            // The cursor goes to the end of the inserted characters, counted before any spaces the
            // regroup adds.
            curIndex = start + after;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String changeStr = s.toString();
        // Runs only for user edits that insert more than one character; tempDigit is the length
        // kept from the old text, spaces included. Pasting "13812345678" into an empty field gives
        // curIndex 11, and since 0 + 11 > 7 it adds 2, giving 13, the end of "138 1234 5678".
        if (!format && count > 1 && beforeStr != null && changeStr != null) {
            int tempDigit;
            int aftertempDigit;
            switch (type) {
                case 86:
                    tempDigit = beforeStr.length() - before;
                    aftertempDigit = count;
                    if (tempDigit <= 3) {
                        if ((tempDigit + aftertempDigit) > 7) {
                            curIndex = curIndex + 2;
                        } else if ((tempDigit + aftertempDigit) > 4) {
                            curIndex = curIndex + 1;
                        }
                    } else if (tempDigit <= 7 && (tempDigit + aftertempDigit) > 7) {
                        curIndex = curIndex + 1;
                    }
                    break;
                case 852:
                case 853:
                    tempDigit = beforeStr.length() - before;
                    aftertempDigit = count;
                    // Pasting "12345678" into an empty field moves curIndex from 8 to 9, the end
                    // of "1234 5678".
                    if (tempDigit <= 4 && (tempDigit + aftertempDigit) > 4) {
                        curIndex = curIndex + 1;
                    }
                    break;
                default:
                    break;
            }



        }


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs with the text as the user left it. When a regroup happens, the nested call fired by
        // setText runs this again with the grouped text.
        if(textWatcher != null){
            textWatcher.afterTextChanged(s);
        }
        // Only spaces are stripped; any other character stays and counts toward the group lengths.
        String sNo = s.toString().replace(" ", "");
        int sNoLength = sNo.length();

        StringBuilder sb = new StringBuilder();
        if (inputMode == MODE_INSERT) {
            switch (type) {
                case 86:
                    // Three characters need no space, so the cursor is placed and the method
                    // returns without touching format.
                    if (sNoLength <= 3) {
                        etPhone.setSelection(curIndex);
                        return;
                    } else {
                        sb.append(sNo.substring(0, 3));
                        sb.append(" ");
                        if (sNoLength <= 7) {
                            sb.append(sNo.substring(3, sNoLength));
                        } else {
                            sb.append(sNo.substring(3, 7));
                            sb.append(" ");
                            sb.append(sNo.substring(7, sNoLength));
                        }
                    }
                    break;
                case 852:
                case 853:
                    if (sNoLength <= 4) {
                        etPhone.setSelection(curIndex);
                        return;
                    } else {
                        sb.append(sNo.substring(0, 4));
                        sb.append(" ");
                        sb.append(sNo.substring(4, sNoLength));
                    }
                    break;
                default:
                    etPhone.setSelection(curIndex);
                    break;
            }
        } else if (inputMode == MODE_DELETE) {
            switch (type) {
                case 86:
                    if (sNoLength <= 3) {
                        sb.append(sNo);
                    } else if (sNoLength <= 7) {
                        sb.append(sNo.substring(0, 3));
                        sb.append(" ");
                        sb.append(sNo.substring(3, sNoLength));
                    } else {
                        sb.append(sNo.substring(0, 3));
                        sb.append(" ");
                        sb.append(sNo.substring(3, 7));
                        sb.append(" ");
                        sb.append(sNo.substring(7, sNoLength));
                    }
                    break;
                case 852:
                case 853:
                    if (sNoLength <= 4) {
                        sb.append(sNo);
                    } else {
                        sb.append(sNo.substring(0, 4));
                        sb.append(" ");
                        sb.append(sNo.substring(4, sNoLength));
                    }
                default:
                    break;
            }
        }


        // The builder is empty on the nested replacement pass and for unhandled types. An empty
        // builder, or a result equal to the current text, ends the cycle; this is where format
        // goes back to false after setText.
        if (sb.length() == 0 || sb.toString().equals(s.toString())) {
            format = false;
        } else {
            if (etPhone != null) {
                setText(sb.toString());
                // setSelection throws when curIndex lies past the new text's length; the exception
                // is only printed.
                try {
                    etPhone.setSelection(curIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * format is set first because EditText.setText fires the watcher callbacks before it returns,
     * and those callbacks must see the flag.
     */
    private void setText(String data) {
        format = true;
        etPhone.setText(data);
    }

    public void setEditText(EditText etPhone, TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        this.etPhone = etPhone;
        this.etPhone.addTextChangedListener(this);
    }

    /**
     * 手机区号，按86、852、853的格式分段显示
     */
    public void setType(int type) {
        this.type = type;
    }

    public interface TextWatcher {
        /**
         * 文本变化后回调
         */
        public void afterTextChanged(Editable s);
    }
}
