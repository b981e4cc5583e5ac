// Stand-in for Transferee, which no registry serves (see stubs/ in the README).
package com.hitomi.tilibrary.style.progress;

/**
 * Stand-in for Transferee's ProgressPieIndicator: when set on a TransferConfig, the viewer shows
 * a progress spinner over each image until it has loaded.
 */
public class ProgressPieIndicator {
}
