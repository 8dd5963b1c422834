// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): a single-column option picker in a list dialog that calls back with the choice.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final List<T> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items) {
        options.clear();
        options.addAll(options1Items);
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        // Only one column exists here: the second and third indices are always 0
                        // and v is the dialog's list view, unlike the library's wheel picker.
                        listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                    }
                })
                .show();
    }
}
