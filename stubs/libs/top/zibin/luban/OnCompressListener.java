// Stand-in for Luban, which no registry serves (see stubs/ in the README).
package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's OnCompressListener: told on the main thread when compression starts, and
 * of each compressed file or the failure.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
