/*
 * Headless fragment that launches the system multiple-permission request when it is created, then
 * removes itself and hands the result map to its Dexter. permissions and dexter are plain fields,
 * not saved arguments, so a fragment the system re-creates finds permissions null and removes
 * itself without asking.
 */
package com.garrora.gongyi.sdk.per.dexter;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Headless fragment that asks the system for permissions and hands the answer to its Dexter. */
public final class PermissionRequestFragment extends Fragment {
    private static final String TAG = "dexter_permission_request";

    private String[] permissions;
    private Dexter dexter;
    /**
     * registerForActivityResult has to be called before the fragment is created, which a field
     * initializer ensures.
     */
    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // commitAllowingStateLoss keeps the removal from throwing if the activity state
                // was already saved.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                if (dexter != null) {
                    dexter.onRequestResult(result);
                }
            });

    static void request(FragmentActivity activity, String[] permissions, Dexter dexter) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.permissions = permissions;
        fragment.dexter = dexter;
        // Added by tag with no container, so it has no view.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        launcher.launch(permissions);
    }
}
