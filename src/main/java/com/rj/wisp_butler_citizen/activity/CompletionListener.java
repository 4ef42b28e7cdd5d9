/*
 * Callback contract: one completion signal, and one praise result per position with its count.
 */
package com.rj.wisp_butler_citizen.activity;

public interface CompletionListener {
    void onComplete();

    void onResult(int position, boolean isPraise, String praiseNum);
}
