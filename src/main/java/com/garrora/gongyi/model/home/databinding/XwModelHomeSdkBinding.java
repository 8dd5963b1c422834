/*
 * Binds the xw_model_home_sdk layout so its root ConstraintLayout and the two child
 * ConstraintLayouts, clAiTeacher and clTakePic, are reached through final fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind does
 * each lookup once and either returns a binding or throws an exception naming the absent view.
 * Instances hold only these view references.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwModelHomeSdkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAiTeacher;

    @NonNull
    public final ConstraintLayout clTakePic;

    private XwModelHomeSdkBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAiTeacher, @NonNull ConstraintLayout clTakePic) {
        this.rootView = rootView;
        this.clAiTeacher = clAiTeacher;
        this.clTakePic = clTakePic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XwModelHomeSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XwModelHomeSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is handed to the inflater only so it can produce layout parameters for the root;
        // attaching is done separately below, so the view is added at most once.
        View root = inflater.inflate(R.layout.xw_model_home_sdk, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XwModelHomeSdkBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return and lands on the throw, with id set
        // to the first view that was not found.
        missingId: {
            ConstraintLayout clAiTeacher = rootView.findViewById(R.id.clAiTeacher);
            if (clAiTeacher == null) {
                id = R.id.clAiTeacher;
                break missingId;
            }
        
            ConstraintLayout clTakePic = rootView.findViewById(R.id.clTakePic);
            if (clTakePic == null) {
                id = R.id.clTakePic;
                break missingId;
            }
        
            return new XwModelHomeSdkBinding((ConstraintLayout) rootView, clAiTeacher, clTakePic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
