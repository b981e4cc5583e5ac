/*
 * Declares an empty public class with no fields or methods.
 */
package com.evbetro.magicmall.ui.image;

public class ImageLoader {
}
