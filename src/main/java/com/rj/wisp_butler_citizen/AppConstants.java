package com.rj.wisp_butler_citizen;

/**
 * 应用程序的常量类
 * */
public final class AppConstants {
}
