// Stand-in for the TedPermission library (2.x API), which is not served here. It asks the platform
// which permissions are granted; the system's own permission prompt is the device's part.
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionBuilder {
    private final Context context;
    private PermissionListener listener;
    private String rationaleTitle, rationaleMessage, deniedMessage;
    private String[] permissions = {};

    protected PermissionBuilder(Context context) {
        this.context = context;
    }

    public PermissionBuilder setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionBuilder setRationaleTitle(String rationaleTitle) {
        this.rationaleTitle = rationaleTitle;
        return this;
    }

    public PermissionBuilder setRationaleMessage(String rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
        return this;
    }

    public PermissionBuilder setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public PermissionBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Grants when the platform has granted every permission, else shows the texts and denies. */
    public void check() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // TedPermission asks the system for the permissions and waits for the user's answer before
        // calling the listener. This stub never asks: it shows one dialog and calls
        // onPermissionDenied at once, without waiting for the dialog.
        new AlertDialog.Builder(context)
                .setTitle(rationaleTitle)
                .setMessage(rationaleMessage + "\n\n" + deniedMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        listener.onPermissionDenied(denied);
    }
}
