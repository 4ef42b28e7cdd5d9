/*
 * Help screen that shows a fixed HTML question-and-answer text in a TextView and loads a server
 * page into a WebView. The text is turned into styled spans with Html.fromHtml. The WebView gets
 * JavaScript enabled and a UseGuideWebViewClient before the page is requested. The back button is
 * handled by UseGuideCloseListener.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.rj.common.config.Config;
import com.rj.wisp_butler_citizen.R;

public class UseGuideActivity extends Activity {
	private WebView webView;
	private Button backButton;
	private TextView titleView;
	private TextView guideText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_use_guide);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("操作指南");
		webView = (WebView) findViewById(R.id.webview);
		guideText = (TextView) findViewById(R.id.use_guide);

		String guidText = "<h3><font color='#14BF76' size='20px'>Q：如何注册个人账号？</font></h3>"
				+ "<p><font size='18px'>【我的】->点击头像—>登录页面，点击“没账号？点此注册”->注册页面，填写个人信息注册。"
				+ "</font></p><h3>"
				+ "<font color='#14BF76' size='20px'>Q：如何找回密码？</font></h3>"
				+ "<p><font size='18px'>在登录页面，点击“忘记密码？”-> "
				+ "找回密码页面，您以前设置的“手机”和“邮箱”，点击找回密码，重置密码的信息会发送到您的邮箱中。</font></p>"
				+ "<h3><font color='#14BF76' size='20px'>Q：如何编辑个人信息头像？</font></h3>"
				+ "<p><font size='18px'>用户成功登录后，点击【个人信息维护】，点击“头像”，根据菜单提示选择照片或者拍照，对头像进行修改。</font></p>";

		// fromHtml converts the markup into styled spans that the TextView can display.
		Spanned spanned = Html.fromHtml(guidText);
		guideText.setText(spanned);
		backButton.setOnClickListener(new UseGuideCloseListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is set before loadUrl so it handles the very first navigation.
		webView.setWebViewClient(new UseGuideWebViewClient(this));

		// "xtjs" is appended directly to Config.serverUrl with no separator added.
		String urlString = Config.serverUrl + "xtjs";

		webView.loadUrl(urlString);

	}

}
