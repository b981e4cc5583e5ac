// Stand-in for RxPermissions, which no registry serves (see stubs/ in the README).
package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' Permission: the outcome of asking for one permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
