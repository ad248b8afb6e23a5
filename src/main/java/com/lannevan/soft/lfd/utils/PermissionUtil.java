/*
 * Checks each entry of PERMISSIONS. When all are granted it posts onSuccess to the decor view;
 * otherwise it adds a view-less RequestFragment that carries the callback and the missing names.
 * The fragment asks in onStart and maps the system result to onSuccess or onFail.
 */
package com.lannevan.soft.lfd.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the app needs at launch and answers through PermissionCallBack once
 * the screen is up: onSuccess when all are granted, onFail when one is refused.
 */
public class PermissionUtil {

    /**
     * Adding an entry here adds it to both the check and the request.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void getPermission(final FragmentActivity activity, final PermissionCallBack callBack) {
        final List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // after onCreate, so that the callback may show windows
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess();
                }
            });
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callBack = callBack;
        fragment.permissions = missing.toArray(new String[0]);
        // commitAllowingStateLoss lets the add go through even when the activity has already saved
        // its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    /**
     * A view-less fragment that makes the request and receives its result.
     */
    public static class RequestFragment extends Fragment {
        PermissionCallBack callBack;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            // permissions is cleared after the first request, so a later onStart, such as the one
            // after the system dialog closes, does not ask again.
            if (permissions != null) {
                // The request code is not checked in onRequestPermissionsResult.
                requestPermissions(permissions, 1);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // An empty results array, from an interrupted request, counts as refused, and any
            // single denied entry makes the whole request fail.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // A fragment that the system recreates comes back without these plain fields, so the
            // result is dropped.
            if (callBack == null) {
                return;
            }
            if (granted) {
                callBack.onSuccess();
            } else {
                callBack.onFail();
            }
        }
    }
}
