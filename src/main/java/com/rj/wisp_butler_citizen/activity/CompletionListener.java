package com.rj.wisp_butler_citizen.activity;

public interface CompletionListener {
    void onComplete();

    void onResult(int code, boolean flag, String text);
}
