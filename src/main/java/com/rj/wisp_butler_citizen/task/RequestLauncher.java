package com.rj.wisp_butler_citizen.task;

import android.content.Context;

/**
 * 异步请求启动类
 * 所有的异步任务均在此类中进行初始化和启动
 * */
public class RequestLauncher {
    /**
     * Each overload is chosen only by its name and argument types, and starts its task before
     * returning it. A single String passed to startQuery runs getUserInfo.
     */
    public static BaseTask startQuery(Context context, ResultCallback callback, String userId) 
    {
        final GetUserInfoTask task = new GetUserInfoTask(context, callback, callback,userId);
        task.execute();
        return task;
    }

    /**
     * A String and an int run getNews.
     */
    public static BaseTask startQuery(Context context, ResultCallback callback, String string,int  number) 
    {
        final GetNewsTask task = new GetNewsTask(context, callback, callback,string,number);
        task.execute();
        return task;
    }

    /**
     * Two Strings run praise, whatever the parameter names say.
     */
    public static BaseTask startQuery(Context context, ResultCallback callback, String flag,String token) 
    {
        final PraiseTask task = new PraiseTask(context, callback, callback,flag,token);
        task.execute();
        return task;
    }

    /**
     * Two Strings and an int run query. The same signature under startFetch runs queryIssueList.
     */
    public static BaseTask startQuery(Context context, ResultCallback callback, String token,String otherId, int optindex) 
    {
        final QueryTask task = new QueryTask(context, callback, callback,token,otherId,optindex);
        task.execute();
        return task;
    }

    /**
     * Three Strings run setPhonePassword. Under startSubmit they run changePassword, and under
     * startFetch they run delayClearance.
     */
    public static BaseTask startQuery(Context context, ResultCallback callback, String phoneNumber,String flag, String imei) 
    {
        final SetPhonePasswordTask task = new SetPhonePasswordTask(context, callback, callback,phoneNumber,flag,imei);
        task.execute();
        return task;
    }

    /**
     * Four Strings run updateUserInfo. Under startSubmit they run submitStar.
     */
    public static BaseTask startQuery(Context context, ResultCallback callback, String first,String second, String third,String fourth) 
    {
        final UpdateUserInfoTask task = new UpdateUserInfoTask(context, callback, callback,first,second,third,fourth);
        task.execute();
        return task;
    }

    /**
     * Five Strings and an int run search.
     */
    public static BaseTask startQuery(Context context, ResultCallback callback, String first,String second, String third,
    		String fourth,String fifth, int number) 
    {
        final SearchTask task = new SearchTask(context, callback, callback,first,second,third,fourth,fifth,number);
        task.execute();
        return task;
    }

    /**
     * Six Strings run register, in the order shown.
     */
    public static BaseTask startQuery(Context context, ResultCallback callback, String imei,String phone, String password,String  verification,
    		String updateTime,String  lotIssue) 
    {
        final RegisterTask task = new RegisterTask(context, callback, callback,imei,phone,password,verification,updateTime,lotIssue);
        task.execute();
        return task;
    }

    /**
     * One String under startSubmit runs logout.
     */
    public static BaseTask startSubmit(Context context, ResultCallback callback, String num) 
    {
        final LogoutTask task = new LogoutTask(context, callback, callback,num);
        task.execute();
        return task;
    }

    /**
     * Two Strings under startSubmit run browse.
     */
    public static BaseTask startSubmit(Context context, ResultCallback callback, String token,String otherId) 
    {
        final BrowseTask task = new BrowseTask(context, callback, callback,token,otherId);
        task.execute();
        return task;
    }

    /**
     * Two Strings and an int under startSubmit run getComments.
     */
    public static BaseTask startSubmit(Context context, ResultCallback callback, String flag, String appType,int index) 
    {
        final GetCommentsTask task = new GetCommentsTask(context, callback, callback,flag,appType,index);
        task.execute();
        return task;
    }

    public static BaseTask startSubmit(Context context, ResultCallback callback, String secretOld,String secretNew,String userId) 
    {
        final ChangePasswordTask task = new ChangePasswordTask(context, callback, callback,secretOld,secretNew,userId);
        task.execute();
        return task;
    }

    public static BaseTask startSubmit(Context context, ResultCallback callback, String userId,String userName, String string,String appTag) 
    {
        final SubmitStarTask task = new SubmitStarTask(context, callback, callback,userId,userName,string,appTag);
        task.execute();
        return task;
    }

    /**
     * One String under startFetch runs sendAuthCode.
     */
    public static BaseTask startFetch(Context context, ResultCallback callback, String imeiCode) 
    {
        final SendAuthCodeTask task = new SendAuthCodeTask(context, callback, callback,imeiCode);
        task.execute();
        return task;
    }

    /**
     * Two Strings under startFetch run renovateApp.
     */
    public static BaseTask startFetch(Context context, ResultCallback callback, String first,String second) 
    {
        final RenovateAppTask task = new RenovateAppTask(context, callback, callback,first,second);
        task.execute();
        return task;
    }

    public static BaseTask startFetch(Context context, ResultCallback callback, String token,String otherId, int optindex) 
    {
        final QueryIssueListTask task = new QueryIssueListTask(context, callback, callback,token,otherId,optindex);
        task.execute();
        return task;
    }

    public static BaseTask startFetch(Context context, ResultCallback callback, String flag, String args1,String args2) 
    {
        final DelayClearanceTask task = new DelayClearanceTask(context, callback, callback,flag,args1,args2);
        task.execute();
        return task;
    }

    /**
     * Two Strings under startUpdate run checkAuthCode. Three Strings run submitComment.
     */
    public static BaseTask startUpdate(Context context, ResultCallback callback, String first,String second) 
    {
        final CheckAuthCodeTask task = new CheckAuthCodeTask(context, callback, callback,first,second);
        task.execute();
        return task;
    }

    public static BaseTask startUpdate(Context context, ResultCallback callback, String  type,String userId,  String indexId) 
    {
        final SubmitCommentTask task = new SubmitCommentTask(context, callback, callback,type,userId,indexId);
        task.execute();
        return task;
    }

    /**
     * Two Strings under startAction run login.
     */
    public static BaseTask startAction(Context context, ResultCallback callback, String first,String second) 
    {
        final LoginTask task = new LoginTask(context, callback, callback,first,second);
        task.execute();
        return task;
    }
}
