// Stand-in for the TedPermission library (2.x API), which is not served here. It asks the platform
// which permissions are granted; the system's own permission prompt is the device's part.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
