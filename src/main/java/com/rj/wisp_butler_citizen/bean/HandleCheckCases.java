/*
 * Wraps a list of HandleCase records with a success string. success starts empty and msg starts
 * null, so a caller must check msg before iterating it.
 */
package com.rj.wisp_butler_citizen.bean;

import java.util.ArrayList;

//未处理巡店中未审核 案件完成 审核失败
public class HandleCheckCases {
    private String success = "";
    private ArrayList<HandleCase> msg = null;

    public ArrayList<HandleCase> getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setMsg(ArrayList<HandleCase> msg) {
        this.msg = msg;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
