package com.evbetro.magicmall.ui.image;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture lists for the image screens.
 */
public class ImageConfig {

    /**
     * Thumbnails of the grid in WebPicMultiActivity; the app has none of its own, so it is empty.
     */
    public static List<String> getWebPicUrlList() {
        return new ArrayList<>();
    }
}
