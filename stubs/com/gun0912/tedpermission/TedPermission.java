// Stand-in for the TedPermission library (2.x API), which is not served here. It asks the platform
// which permissions are granted; the system's own permission prompt is the device's part.
package com.gun0912.tedpermission;

import android.content.Context;

public class TedPermission {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder extends PermissionBuilder {
        private Builder(Context context) {
            super(context);
        }
    }
}
