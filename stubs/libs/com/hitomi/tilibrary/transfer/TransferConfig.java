// Stand-in for Transferee, which no registry serves (see stubs/ in the README).
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Transferee's TransferConfig: what the Transferee viewer shows (the image URLs and
 * the index to open at) and how (placeholders, indicators, long-click listener).
 */
public class TransferConfig {

    List<String> sourceImageList = new ArrayList<>();
    int missPlaceHolder;
    int errorPlaceHolder;
    ProgressPieIndicator progressIndicator;
    NumberIndexIndicator indexIndicator;
    boolean justLoadHitImage;
    Transferee.OnTransfereeLongClickListener longClickListener;
    int nowThumbnailIndex;

    public static TransferConfig build() {
        return new TransferConfig();
    }

    public TransferConfig setSourceImageList(List<String> sourceImageList) {
        this.sourceImageList = sourceImageList;
        return this;
    }

    public TransferConfig setMissPlaceHolder(int resId) {
        missPlaceHolder = resId;
        return this;
    }

    public TransferConfig setErrorPlaceHolder(int resId) {
        errorPlaceHolder = resId;
        return this;
    }

    public TransferConfig setProgressIndicator(ProgressPieIndicator indicator) {
        progressIndicator = indicator;
        return this;
    }

    public TransferConfig setIndexIndicator(NumberIndexIndicator indicator) {
        indexIndicator = indicator;
        return this;
    }

    /** When true only the page on screen loads its image; its neighbours load when reached. */
    public TransferConfig setJustLoadHitImage(boolean justLoadHitImage) {
        this.justLoadHitImage = justLoadHitImage;
        return this;
    }

    public TransferConfig setOnLongClcikListener(Transferee.OnTransfereeLongClickListener listener) {
        longClickListener = listener;
        return this;
    }

    /**
     * The thumbnail the viewer opens from (the real library animates from it; this stand-in does
     * not) and the images it shows.
     */
    public TransferConfig bindImageView(ImageView imageView, List<String> sourceImageList) {
        this.sourceImageList = sourceImageList;
        return this;
    }

    public void setNowThumbnailIndex(int index) {
        nowThumbnailIndex = index;
    }
}
