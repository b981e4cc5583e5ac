package com.evbetro.magicmall.utils.app;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Keeps every tab of a BottomNavigationView labelled and the same size.
 */
public class BottomNavigationViewHelper {

    /**
     * Every tab shows its label and no tab shifts when selected.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }

    /**
     * One text appearance for selected and unselected labels, so the selected one does not grow.
     */
    public static void disableItemScale(BottomNavigationView view) {
        view.setItemTextAppearanceActive(android.R.style.TextAppearance_Small);
        view.setItemTextAppearanceInactive(android.R.style.TextAppearance_Small);
    }
}
