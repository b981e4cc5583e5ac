// Stand-in for the Umeng SDK, which no registry serves (see stubs/ in the README).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng's UMImage: a share thumbnail given by URL or by drawable resource id.
 */
public class UMImage {

    private final String description;

    public UMImage(Context context, String imageUrl) {
        description = imageUrl;
    }

    public UMImage(Context context, int resId) {
        description = "res:" + resId;
    }

    @Override
    public String toString() {
        return description;
    }
}
