// Stand-in for Transferee, which no registry serves (see stubs/ in the README).
package com.hitomi.tilibrary.style.index;

/**
 * Stand-in for Transferee's NumberIndexIndicator: when set on a TransferConfig, the viewer shows
 * the page as "2/5" text.
 */
public class NumberIndexIndicator {
}
