/*
 * Builds each request task from its arguments, starts it with execute() and returns it so the
 * caller can keep a handle. The methods share five names (startQuery, startSubmit, startFetch,
 * startUpdate, startAction). Overload resolution on the number and types of arguments picks the
 * task, so calls of the same shape under different names hit different endpoints. Every method
 * hands its ResultCallback to the task, which reports either the raw reply or a network error.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

/**
 * 异步请求启动类
 * 所有的异步任务均在此类中进行初始化和启动
 * */
public class RequestLauncher {
    public static BaseTask startQuery(Context context, ResultCallback callback, String phone) 
    {
        // A single String under startQuery looks up user info for that phone.
        final GetUserInfoTask task = new GetUserInfoTask(context, callback, callback,phone);
        task.execute();
        return task;
    }

    public static BaseTask startQuery(Context context, ResultCallback callback, String phone,int  pageId) 
    {
        // A phone plus an int page id requests a news page.
        final GetNewsTask task = new GetNewsTask(context, callback, callback,phone,pageId);
        task.execute();
        return task;
    }

    /**
     * Two Strings run praise.
     */
    public static BaseTask startQuery(Context context, ResultCallback callback, String phone,String issueId) 
    {
        // startSubmit with the same two Strings runs a browse request instead.
        final PraiseTask task = new PraiseTask(context, callback, callback,phone,issueId);
        task.execute();
        return task;
    }

    public static BaseTask startQuery(Context context, ResultCallback callback, String phone,String type, int pageId) 
    {
        // Two Strings and an int run the general query here, while the same shape under startFetch
        // loads the issue list.
        final QueryTask task = new QueryTask(context, callback, callback,phone,type,pageId);
        task.execute();
        return task;
    }

    public static BaseTask startQuery(Context context, ResultCallback callback, String phone,String newPassword, String authCode) 
    {
        // Three Strings under startQuery set a new password with an auth code. The same shape
        // under startSubmit, startFetch and startUpdate runs a password change, a delay clearance
        // and a comment submission.
        final SetPhonePasswordTask task = new SetPhonePasswordTask(context, callback, callback,phone,newPassword,authCode);
        task.execute();
        return task;
    }

    public static BaseTask startQuery(Context context, ResultCallback callback, String userName,String phone, String email,String wxh) 
    {
        // Four Strings update the user name, phone, email and wxh; startSubmit with four Strings
        // submits a star rating instead.
        final UpdateUserInfoTask task = new UpdateUserInfoTask(context, callback, callback,userName,phone,email,wxh);
        task.execute();
        return task;
    }

    public static BaseTask startQuery(Context context, ResultCallback callback, String phone,String type, String keyword,
    		String startTime,String endTime, int pageId) 
    {
        // Phone, type, keyword, start time, end time and page id are forwarded to the search in
        // this order.
        final SearchTask task = new SearchTask(context, callback, callback,phone,type,keyword,startTime,endTime,pageId);
        task.execute();
        return task;
    }

    public static BaseTask startQuery(Context context, ResultCallback callback, String userName,String password, String phone,String  roleId,
    		String wxh,String  authCode) 
    {
        // Six Strings perform registration, passed through unchanged and in order.
        final RegisterTask task = new RegisterTask(context, callback, callback,userName,password,phone,roleId,wxh,authCode);
        task.execute();
        return task;
    }

    public static BaseTask startSubmit(Context context, ResultCallback callback, String phone) 
    {
        // One String here logs the phone out, unlike startQuery's user-info lookup and
        // startFetch's auth-code request.
        final LogoutTask task = new LogoutTask(context, callback, callback,phone);
        task.execute();
        return task;
    }

    public static BaseTask startSubmit(Context context, ResultCallback callback, String phone,String issueId) 
    {
        // Two Strings under startSubmit record a browse of an issue.
        final BrowseTask task = new BrowseTask(context, callback, callback,phone,issueId);
        task.execute();
        return task;
    }

    public static BaseTask startSubmit(Context context, ResultCallback callback, String phone, String issueId,int pageId) 
    {
        // Phone, issue id and page id load a page of comments.
        final GetCommentsTask task = new GetCommentsTask(context, callback, callback,phone,issueId,pageId);
        task.execute();
        return task;
    }

    public static BaseTask startSubmit(Context context, ResultCallback callback, String phone,String oldPassword,String newPassword) 
    {
        // The phone, old password and new password are passed in that order.
        final ChangePasswordTask task = new ChangePasswordTask(context, callback, callback,phone,oldPassword,newPassword);
        task.execute();
        return task;
    }

    public static BaseTask startSubmit(Context context, ResultCallback callback, String phone,String issueId, String evaluation,String content) 
    {
        // Phone, issue id, evaluation and content are passed to the star submission in that order.
        final SubmitStarTask task = new SubmitStarTask(context, callback, callback,phone,issueId,evaluation,content);
        task.execute();
        return task;
    }

    public static BaseTask startFetch(Context context, ResultCallback callback, String phone) 
    {
        // One String under startFetch asks for an auth code to be sent to that phone.
        final SendAuthCodeTask task = new SendAuthCodeTask(context, callback, callback,phone);
        task.execute();
        return task;
    }

    public static BaseTask startFetch(Context context, ResultCallback callback, String phone,String appType) 
    {
        // Two Strings under startFetch start RenovateAppTask with the phone and app type.
        final RenovateAppTask task = new RenovateAppTask(context, callback, callback,phone,appType);
        task.execute();
        return task;
    }

    public static BaseTask startFetch(Context context, ResultCallback callback, String phone,String type, int pageId) 
    {
        // Phone, type and page id load the issue list, not the general query.
        final QueryIssueListTask task = new QueryIssueListTask(context, callback, callback,phone,type,pageId);
        task.execute();
        return task;
    }

    public static BaseTask startFetch(Context context, ResultCallback callback, String caseId, String phone,String timespan) 
    {
        // Unlike the other three-String methods, the phone comes second here: case id, phone,
        // timespan.
        final DelayClearanceTask task = new DelayClearanceTask(context, callback, callback,caseId,phone,timespan);
        task.execute();
        return task;
    }

    public static BaseTask startUpdate(Context context, ResultCallback callback, String phone,String authCode) 
    {
        // Phone and auth code are checked here, while startAction with two Strings logs in
        // instead.
        final CheckAuthCodeTask task = new CheckAuthCodeTask(context, callback, callback,phone,authCode);
        task.execute();
        return task;
    }

    public static BaseTask startUpdate(Context context, ResultCallback callback, String  phone,String issueId,  String content) 
    {
        // Phone, issue id and comment text submit a comment.
        final SubmitCommentTask task = new SubmitCommentTask(context, callback, callback,phone,issueId,content);
        task.execute();
        return task;
    }

    public static BaseTask startAction(Context context, ResultCallback callback, String phone,String password) 
    {
        // Phone and password start the login.
        final LoginTask task = new LoginTask(context, callback, callback,phone,password);
        task.execute();
        return task;
    }
}
