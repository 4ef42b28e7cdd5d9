/*
 * Static HTTP client for a server API rooted at Config.BASE_URL. Most public methods either pack
 * form fields for doPost or build a query string for doGet, then return the response body, or
 * "error:<status>" or "error:-1" on failure. Upload-style calls instead hand the URL, form fields
 * and file paths to HttpPostTask and report through an HttpCallback. doPost and doGet both send a
 * Cookie header built by getCookie from the shared static cookies map, and they feed every
 * Set-Cookie header of the response back through saveCookies. Cookies a login response sets
 * therefore accompany all later requests.
 */
package com.rj.http;

import android.util.Log;

import com.rj.core.http.HttpCallback;
import com.rj.core.http.HttpPostTask;
import com.rj.common.config.Config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class BulterHttpUtil {
	/**
	 * Cookie name to value, shared by every request in the process. saveCookies writes it,
	 * getCookie and getLoginCookie read it, and nothing here ever removes an entry.
	 */
	private static Map<String, String> cookies = new HashMap<String, String>();
	
	/***************************************************************登录模块**************************************************************************/
	
	/**
	 * 用户注册
	 * */
	public static String register(String userName, String pwd, String phoneNum, String usergroup, String qq, String authCode) {
		// Fields go into a POST form body, so the password is masked by doPost's log filter and
		// never appears in a URL; the qq argument is sent under "wxh" and usergroup under
		// "roleId".
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String url;
		try {
			// 密码放在请求体中，不进入URL
			params.add(new BasicNameValuePair("userName", userName));
			params.add(new BasicNameValuePair("wxh", qq));
			params.add(new BasicNameValuePair("password", pwd));
			params.add(new BasicNameValuePair("phoneNum", phoneNum));
			params.add(new BasicNameValuePair("roleId", usergroup));
			params.add(new BasicNameValuePair("authCode", authCode));
			url = Config.BASE_URL + "rigister";
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doPost(url, params);
	}
	
	/**
	 * 用户登录
	 * */
	public static String login(String userName, String pwd) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String url;
		try {
			// The userName argument is sent under the "phoneNum" key; any session cookies in the
			// reply are stored by doPost's call to saveCookies.
			params.add(new BasicNameValuePair("phoneNum", userName));
			params.add(new BasicNameValuePair("password", pwd));
			url = Config.BASE_URL + "login";
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doPost(url, params);
	}
	
	/**
	 * 用户退出
	 * */
	public static String logout(String user) {
		String param;
		String url;
		try {
			// Query strings in this class start with "&" and are appended straight after the
			// endpoint name, with no "?" added here; the value is inserted unencoded.
			param = "&phoneNum=" + user;
			url = Config.BASE_URL + "logout" + param;
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doGet(url);
	}
	
	/**
	 * 重置密码(需要判断旧密码)
	 * */
	public static String changePassword(String user ,String oldpass,String newpass) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String url;
		try {
			// Sent as a POST form so both passwords stay out of the URL; doPost's log filter masks
			// oldPass and newPass.
			params.add(new BasicNameValuePair("phoneNum", user));
			params.add(new BasicNameValuePair("oldPass", oldpass));
			params.add(new BasicNameValuePair("newPass", newpass));
			url = Config.BASE_URL + "oldPassSetPass";
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doPost(url, params);
	}
	
	/**
	 * 上传文件
	 * */
	public static void uploadFile(String phone, List<String> fileUrls, HttpCallback callback){
		// Only the phone number goes in the URL; the form parameter list is null, the file paths
		// go to execute, and the outcome arrives through the callback rather than a return value.
		String param = "&phoneNum="+phone;
		
		String url = Config.BASE_URL + "fileUpload" + param;
		new HttpPostTask(url, callback, null).execute(fileUrls);
	}
	
	
	/***************************************************************首页模块**************************************************************************/
	
	/**
	 * 获取新闻
	 * */
	public static String getNews(String phone, int pageId) {
		String param;
		String url;
		try {
			// pageId is written as its decimal text, and "client=Mobile" is fixed.
			param = "&phoneNum=" + phone
					+ "&pageId=" + pageId
					+ "&client=Mobile";
			url = Config.BASE_URL + "news" + param;
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doGet(url);
	}
	
	/***************************************************************信息模块**************************************************************************/

	/**
	 * 提交信息
	 * */
	public static void submitIssue(String phoneNum,String title,String description,String address,String longitude,String latitude,String issueId,String flowNode,String imgOld, List<String> fileUrls, HttpCallback callback) {
		// Starts empty so HttpPostTask always receives a String, even if building the parameters
		// failed.
		String url = "";
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		try {
			// 此处无特殊字符，不做编码操作
			params.add(new BasicNameValuePair("phoneNum", phoneNum));
			params.add(new BasicNameValuePair("title", title));
			params.add(new BasicNameValuePair("description", description));
			params.add(new BasicNameValuePair("location", address));
			params.add(new BasicNameValuePair("longtitude", longitude));
			params.add(new BasicNameValuePair("latitude", latitude));
			params.add(new BasicNameValuePair("issueId", issueId));
			params.add(new BasicNameValuePair("flowNode", flowNode));
			params.add(new BasicNameValuePair("imgOld", imgOld));
			// The form fields and file paths travel together in one HttpPostTask; imgOld is
			// forwarded as given with the new files.
			url = Config.BASE_URL + "issue";
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpPostTask(url, callback, params).execute(fileUrls);
	}
	
	/**
	 * 举报（检查&核实）信息
	 * */
	public static void checkAndHandleIssue(String phoneNum,String issueId,String status,boolean isAccept,String backword,String flowNode,String imgOld, List<String> fileUrls, HttpCallback callback) {
		String url = "";
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		try {
			// 此处无特殊字符，不做编码操作
			params.add(new BasicNameValuePair("phoneNum", phoneNum));
			params.add(new BasicNameValuePair("issueId", issueId));
			params.add(new BasicNameValuePair("type", status));
			// The boolean is sent as the text "true" or "false".
			params.add(new BasicNameValuePair("isPass", String.valueOf(isAccept)));
			params.add(new BasicNameValuePair("feedback", backword));
			params.add(new BasicNameValuePair("flowNode", flowNode));
			params.add(new BasicNameValuePair("imgOld", imgOld));
			url = Config.BASE_URL + "issueCheckAndHandle";
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpPostTask(url, callback, params).execute(fileUrls);
	}
	
	/**
	 * 举报（检查&核实）信息
	 * */
	public static void verifyIssue(String phoneNum,String issueId,boolean isAccept,String backword,String flowNode,String imgOld, List<String> fileUrls, HttpCallback callback) {
		String url = "";
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		try {
			// 此处无特殊字符，不做编码操作
			params.add(new BasicNameValuePair("phoneNum", phoneNum));
			params.add(new BasicNameValuePair("issueId", issueId));
			params.add(new BasicNameValuePair("isPass", String.valueOf(isAccept)));
			// Same shape as checkAndHandleIssue but without "type"; here the free text is sent
			// under "reason" rather than "feedback".
			params.add(new BasicNameValuePair("reason", backword));
			params.add(new BasicNameValuePair("flowNode", flowNode));
			params.add(new BasicNameValuePair("imgOld", imgOld));
			url = Config.BASE_URL + "issueVerify";
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpPostTask(url, callback, params).execute(fileUrls);
	}
	
	/**
	 * 信息列表
	 * */
	public static String queryIssueList(String phoneNum, String type, int pageId) {
		String param;
		String url;
		try {
			// Identical to query except for the endpoint name; type and phoneNum are inserted
			// unencoded.
			param = "&phoneNum=" + phoneNum
					+ "&type=" + type
					+ "&pageId=" + pageId;
			url = Config.BASE_URL + "issueQuery" + param;
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doGet(url);
	}
	
	/**
	 * 查询信息
	 * */
	public static String query(String phoneNum, String type, int pageId) {
		String param;
		String url;
		try {
			param = "&phoneNum=" + phoneNum
					+ "&type=" + type
					+ "&pageId=" + pageId;
			url = Config.BASE_URL + "query" + param;
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doGet(url);
	}

	/***************************************************************互动模块**************************************************************************/

	/**
	 * 查询评论
	 * */
	public static String getComments(String user, String issueid, int pageId) {
		String param;
		String url;
		try {
			param = "&phoneNum=" + user
					+ "&issueId=" + issueid
					+ "&pageId=" + pageId
					+ "&client=Mobile";
			url = Config.BASE_URL + "comment" + param;
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doGet(url);
	}
	
	/**
	 * 查询信息
	 * */
	public static String search(String phoneNum,String type,String keyword,String startTime,String endTime,int pageId) {
		String param;
		String url;
		try {
			// Only keyword passes through encodeParam, so "a b&c" is sent as "a+b%26c"; the time
			// values are inserted as given.
			param = "&phoneNum=" + phoneNum
					+ "&type="+type
					+ "&keyword="+encodeParam(keyword)
					+ "&startTime="+startTime
					+ "&endTime="+endTime
					+ "&pageId=" + pageId;
			url = Config.BASE_URL + "search" + param;
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doGet(url);
	}
	
	/**
	 * 给信息点赞
	 * */
	public static String praise(String user, String issueid) {
		String param;
		String url;
		try {
			param = "&phoneNum=" + user
					+ "&issueId=" + issueid;
			url = Config.BASE_URL + "praiseSubmit" + param;
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doGet(url);
	}
	
	/**
	 * 评论
	 * */
	public static String submitComment(String user, String issueid,String commentContent) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String url;
		try {
			params.add(new BasicNameValuePair("phoneNum", user));
			params.add(new BasicNameValuePair("issueId", issueid));
			params.add(new BasicNameValuePair("content", commentContent));
			
			url = Config.BASE_URL + "commentSubmit";
			// doPost runs inside this try, so any exception in building or sending collapses to
			// the same "error:-1" that doPost itself returns on failure.
			return doPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "error:-1";
	}
	
	/**
	 * 浏览信息
	 * */
	public static String browse(String user, String issueid) {
		// No try block: the string concatenation cannot fail, and doGet handles request errors
		// itself.
		String param = "&phoneNum=" + user
				+ "&issueId=" + issueid;
		String url = Config.BASE_URL + "browseSubmit" + param;
		return doGet(url);
	}
	
	/**
	 * 提交评分
	 * */
	public static String submitStar(String user,String issueid,String evaluation,String backword) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String url;
		try {
			params.add(new BasicNameValuePair("phoneNum", user));
			params.add(new BasicNameValuePair("issueId", issueid));
			params.add(new BasicNameValuePair("evaluation", evaluation));
			// The backword argument is sent under "content".
			params.add(new BasicNameValuePair("content", backword));
			
			url = Config.BASE_URL + "issueStar";
			return doPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "error:-1";
	}
	
	/***************************************************************用户模块**************************************************************************/

	/**
	 * 重置密码(需要验证码)
	 * */
	public static String setPhonePassword(String user ,String newpass,String authCode) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		// newPass and authCode travel in the form body, and doPost's log filter masks both.
		params.add(new BasicNameValuePair("phoneNum", user));
		params.add(new BasicNameValuePair("newPass", newpass));
		params.add(new BasicNameValuePair("authCode", authCode));
		String url = Config.BASE_URL + "phoneSetPass";
		return doPost(url, params);
	}
	
	/**
	 * 修改用户信息
	 * */
	public static String updateUserInfo(String userName, String phone, String email, String qq) {
		String param;
		String url;
		try {
			// userName is encoded directly with URLEncoder, while the other fields go through
			// encodeParam, which turns null into the text "null" before encoding.
			param = "&userName=" + URLEncoder.encode(userName, "UTF-8")
					+ "&wxh=" + encodeParam(qq)
					+ "&phoneNum=" + encodeParam(phone)
					+ "&email=" + encodeParam(email);
			url = Config.BASE_URL + "updateUserInfo" + param;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doGet(url);
	}
	
	/**
	 * 获取用户信息
	 * */
	public static String getUserInfo(String user) {
		String param;
		String url;
		try {
			param = "&phoneNum=" + user;
			url = Config.BASE_URL + "getUserInfo" + param;
		} catch (Exception e) {
			e.printStackTrace();
			return "error:-1";
		}
		return doGet(url);
	}
	
	/**
	 * app更新（获取最新版本信息）
	 * */
	public static String renovateApp(String user,String appType) {
		// Both values are inserted unencoded after the endpoint name.
		String param = "&phoneNum=" + user
				+ "&appType=" + appType;
		String url = Config.BASE_URL + "appRenovate" + param;
		return doGet(url);
	}
	
	
	/**
	 * 发送验证码
	 * */
	public static String sendAuthCode(String user){
		String param = "&phoneNum=" + user;
		String url = Config.BASE_URL + "sendAuthCode" + param;
		return doGet(url);
	}

	
	/**
	 * 检查验证码
	 * */
	public static String checkAuthCode(String user,String auth) {
		// Both values are percent-encoded; doGet's log filter masks authCode up to the next "&".
		String param = "&phoneNum=" + encodeParam(user)
				+ "&authCode=" + encodeParam(auth);
		String url = Config.BASE_URL + "checkAuthCode" + param;
		return doGet(url);
	}
	
	
	
	/***************************************************************执法模块**************************************************************************/
	
	/**
	 * 执法推迟接口
	 * */
	public static String delayClearance(String ajId, String clrDhhm, String timespan) {
		// All three values are appended unencoded, so they must already be URL-safe.
		String param = "&ajId=" + ajId
				+ "&clrDhhm=" + clrDhhm
				+ "&timespan=" + timespan;
		String url = Config.BASE_URL + "delayClrq" + param;
		return doGet(url);
	}
	
	/*************************************************
	 **************工具方法** begin*****************
	 *************************************************/
	
	private static String encodeParam(String value) {
		// String.valueOf turns a null argument into "null", so null is sent as that text instead
		// of throwing. With UTF-8, "a&b" becomes "a%26b" and "张" becomes "%E5%BC%A0"; if encoding
		// fails, the raw text is returned.
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return text;
		}
	}
	
	/** Post方式 </br>
	 * 功能描述:HTTP请求，获取请求返回内容
	 * @param url
	 * @param params
	 * @return
	 */
	public static String doPost(String url,List<BasicNameValuePair> params){
		// Stays empty only if an exception skips every assignment; the catch below sets it to
		// "error:-1".
		String msg = "";
		Log.v("BulterHttpUtil", "【HTTP请求地址】" + url);
		// 日志中隐藏密码和验证码
		Log.v("BulterHttpUtil", "【HTTP请求参数】" + String.valueOf(params).replaceAll("(password|oldPass|newPass|authCode)=[^,\\]]*", "$1=***"));
		try {
			HttpPost post = new HttpPost(url);
			// getCookie returns an empty string when no cookies have been saved yet, so the header
			// is always present.
			post.addHeader("Cookie", getCookie());
			// Form fields are URL-encoded as UTF-8 here, which is why callers that post need no
			// encodeParam.
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient client = new DefaultHttpClient();
			// Both limits are in milliseconds: 20 seconds to connect and 20 seconds of read
			// inactivity; a timeout surfaces as "error:-1".
			client.getParams().setParameter("http.connection.timeout", 20000); // 设置连接超时时间
			client.getParams().setParameter("http.socket.timeout", 20000); // 设置读取超时时间
			HttpResponse response = client.execute(post);
			// cookies（登录的cookie随登录的回应而来）
			saveCookies(response);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				msg = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			} else {
				// A non-200 reply yields "error:" plus the code, for example "error:404"; the body
				// is not read.
				msg = "error:" + String.valueOf(response.getStatusLine().getStatusCode());
			}
			// Runs after the body has been read into msg, because EntityUtils.toString needs the
			// connection open.
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			// Any exception, including timeouts and unreachable hosts, yields "error:-1", the same
			// value callers return for their own failures.
			msg = "error:-1";
			e.printStackTrace();
		}
		Log.v("BulterHttpUtil", "【HTTP请求响应内容】"+ msg);
		return msg;
	}
	
	/** 
	 * desc:HTTP提交请求
	 * @param url
	 * @return
	 */
	public static String doGet(String url) {
		// 定义请求要返回的字符串
		String msg = null;
		// 日志中隐藏密码和验证码
		Log.v("BulterHttpUtil", "【HTTP请求地址】" + String.valueOf(url).replaceAll("(password|oldPass|newPass|authCode)=[^&]*", "$1=***"));
		// HttpGet parses the URL here, outside the try, so an invalid URI such as an unencoded
		// space throws IllegalArgumentException to the caller instead of becoming "error:-1". The
		// log line above masks values up to the next "&", so "&authCode=1234&x=1" logs as
		// "authCode=***&x=1".
		HttpGet get = new HttpGet(url);
		get.addHeader("Cookie", getCookie());
		HttpClient client = new DefaultHttpClient();
		// Same 20-second connection and read limits as doPost.
		client.getParams().setParameter("http.connection.timeout", 20000); // 设置连接超时时间
		client.getParams().setParameter("http.socket.timeout", 20000); // 设置读取超时时间
		try {
			// 执行请求的到响应
			HttpResponse response = client.execute(get);
			// cookies
			saveCookies(response);
			// 获取服务器响应状态，如果为200
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// The body is decoded as UTF-8 whatever charset the server declares.
				msg = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			} else {
				// Non-200 replies produce "error:" plus the status code, matching doPost.
				msg = "error:" + String.valueOf(response.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			msg = "error:-1";
			e.printStackTrace();
		}
		// Placed after the try, so the connection manager is shut down on both the success and the
		// exception path.
		client.getConnectionManager().shutdown();
		Log.v("BulterHttpUtil", "【HTTP请求响应内容】"+ msg);
		return msg;
	}
	
	/**
	 * save cookies
	 * @param response
	 * */
	public static void saveCookies(HttpResponse response){
        // getHeaders returns an empty array when there are none, so the loop simply does nothing.
        Header[] headers = response.getHeaders("Set-Cookie");
        if (headers != null) {
            for (int i = 0; i < headers.length; i++) {
                String value = headers[i].getValue();
                // 只有第一段是cookie，其后的Path、Expires等是属性；同名的cookie被替换，其余的保留
                String[] tmp = value.split(";");
                // The limit of 2 keeps any later "=" in the value: "t=a=b" gives key "t" and value
                // "a=b".
                String[] items = tmp[0].split("=", 2);
                String key = items[0].trim();
                String keyV = "";
                // A header with no "=" stores the name with an empty value.
                if(items.length > 1){
                	keyV = items[1].trim();
                }
                Log.v("BulterHttpUtil", "【key】" + key); // cookie的值不写入日志
                // A cookie with the same name overwrites the earlier value; expiry attributes are
                // ignored, so entries live until the process ends.
                cookies.put(key, keyV);
            }
        }
    }
	
	/**
	 * building cookies
	 * @return cookies
	 * */
    public static String getCookie(){
    	// Builds "k1=v1;k2=v2;" with a trailing semicolon, in HashMap iteration order, which is
    	// unspecified; an empty map yields "".
    	StringBuilder sb = new StringBuilder();
    	Iterator iter = cookies.entrySet().iterator();
    	while(iter.hasNext()){
    		Map.Entry entry = (Map.Entry)iter.next();
    		String key = entry.getKey().toString();
    		String value = entry.getValue().toString();
    		sb.append(key).append("=");
    		sb.append(value).append(";");
    	}
    	// Logs only the cookie names, keeping values such as session tokens out of the log.
    	Log.i("BulterHttpUtil", "getCookise="+cookies.keySet()); // 只记cookie名，不记值
    	return sb.toString();
    }
    
    public static String getLoginCookie(String user){
    	// Looks up the cookie named "egjlogin_" plus the user, for example "egjlogin_138"; returns
    	// null if no response has set it yet.
    	String key = "egjlogin_" + user;
    	return cookies.get(key);
    }
    /*************************************************
	 **************工具方法** end*******************
	 *************************************************/

}
