/*
 * Signals the caller when the last-numbered font download has finished.
 */
package com.jalrotec.tac.utils;

public interface FontDownloadCompleteCallback {
    void fontDownloadComplete();
}
