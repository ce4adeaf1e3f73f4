/*
 * Callback pair for runtime permission requests; both methods receive the permission names that
 * were asked for.
 */
package com.jalrovan.fujiparking.utils.permission;

import android.support.annotation.NonNull;

public interface PermissionListener {

    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
