/*
 * Collects permissions and listeners through chained calls; check() then finds the ones not yet
 * granted. When all are granted, or the context isn't a FragmentActivity, the answer is delivered
 * at once, with the missing ones counted as denied. Otherwise a PermissionRequestFragment asks the
 * system and calls onRequestResult. A static flag allows one pending request per process and is
 * cleared when the result arrives. The single listener gets one call per requested permission, and
 * the multiple listener then gets the report.
 */
package com.garrora.gongyi.sdk.per.dexter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garrora.gongyi.sdk.per.dexter.listener.DexterError;
import com.garrora.gongyi.sdk.per.dexter.listener.PermissionDeniedResponse;
import com.garrora.gongyi.sdk.per.dexter.listener.PermissionGrantedResponse;
import com.garrora.gongyi.sdk.per.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.garrora.gongyi.sdk.per.dexter.listener.single.BasePermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runtime permission request: permissions already granted are answered at once, the others are
 * asked from the user through a headless fragment of the activity and answered with its result.
 */
public final class Dexter {
    private static final AndroidPermissionService service = new AndroidPermissionService();
    /**
     * True from the moment the fragment is launched until its result comes back.
     */
    private static final AtomicBoolean ongoing = new AtomicBoolean();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private String desc;
    private BasePermissionListener singleListener;
    private BaseMultiplePermissionsListener multiListener;

    private Dexter(Context context) {
        this.context = context;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public static Dexter withContext(Context context) {
        return new Dexter(context);
    }

    /** Shown to the user while the system asks, to tell what the permission is for. */
    public Dexter withPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public Dexter withPermission(String permission) {
        // Duplicates are kept, so the same name would be reported twice.
        permissions.add(permission);
        return this;
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public Dexter withListener(BasePermissionListener listener) {
        singleListener = listener;
        return this;
    }

    public Dexter withListener(BaseMultiplePermissionsListener listener) {
        multiListener = listener;
        return this;
    }

    public void check() {
        // Thrown before any permission is checked.
        if (permissions.isEmpty()) {
            throw new DexterException("Dexter has to be called with at least one permission",
                    DexterError.NO_PERMISSIONS_REQUESTED);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (service.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Without a FragmentActivity no fragment can be added, so permissions not granted are
        // reported as denied without asking.
        if (missing.isEmpty() || !(context instanceof FragmentActivity)) {
            deliver(missing);
            return;
        }
        // Tested only when the user has to be asked, so answers given at once never touch the
        // flag; when this throws, no fragment is added.
        if (!ongoing.compareAndSet(false, true)) {
            throw new DexterException("Only one Dexter request at a time is allowed", DexterError.REQUEST_ONGOING);
        }
        if (!TextUtils.isEmpty(desc)) {
            // Shown once before the system dialog, and only when a non-empty desc was given.
            Toast.makeText(context, desc, Toast.LENGTH_LONG).show();
        }
        PermissionRequestFragment.request((FragmentActivity) context, missing.toArray(new String[0]), this);
    }

    void onRequestResult(Map<String, Boolean> result) {
        // Cleared before delivering so that a listener can start a new check.
        ongoing.set(false);
        List<String> denied = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            // A null or false value counts as denied.
            if (!Boolean.TRUE.equals(entry.getValue())) {
                denied.add(entry.getKey());
            }
        }
        // Permissions missing from the result, such as ones already granted, are delivered as
        // granted.
        deliver(denied);
    }

    private void deliver(List<String> denied) {
        // With a plain Context, null is passed when asking whether a denial is permanent.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        MultiplePermissionsReport report = new MultiplePermissionsReport();
        // Walks every requested permission in order, so ones granted earlier also appear, as
        // granted.
        for (String permission : permissions) {
            if (denied.contains(permission)) {
                PermissionDeniedResponse response = new PermissionDeniedResponse(permission,
                        service.isPermissionPermanentlyDenied(activity, permission));
                report.add(response);
                if (singleListener != null) {
                    singleListener.onPermissionDenied(response);
                }
            } else {
                PermissionGrantedResponse response = new PermissionGrantedResponse(permission);
                report.add(response);
                if (singleListener != null) {
                    singleListener.onPermissionGranted(response);
                }
            }
        }
        if (multiListener != null) {
            multiListener.onPermissionsChecked(report);
        }
    }
}
