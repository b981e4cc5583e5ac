/*
 * Declares a package-private callback whose single method, onRotate, receives three float values.
 */
package com.evbetro.magicmall.ui.image;

interface OnRotateListener {
    void onRotate(float deg, float px, float py);
}
