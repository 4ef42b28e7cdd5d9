/*
 * Shows one message passed in as the serializable extra "NewsInfo": its title, time and content,
 * with the content indented. The back button is handled by MessageDetailCloseListener, which
 * receives this activity.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.NewsInfo;

public class MessageDetailActivity extends Activity{
	
	private Button backButton;
	private TextView titleView;
	private TextView detailContentView;
	private TextView detailTitleView;
	private TextView detailTimeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_msg_detail);
		//返回
		backButton = (Button) findViewById(R.id.btn_back);
		//标题
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("消息详情");
		//正文
		detailContentView = (TextView) findViewById(R.id.use_guide);
        //正文标题
        detailTitleView = (TextView) findViewById(R.id.msg_detail_title);
        //正文发布时间
        detailTimeView = (TextView) findViewById(R.id.msg_detail_time);
        //设置内容
		NewsInfo newsInfo = (NewsInfo) getIntent().getSerializableExtra("NewsInfo");
		// A missing "NewsInfo" extra leaves newsInfo null, and this line then throws a
		// NullPointerException.
		detailTitleView.setText(newsInfo.getNewsTitle());
		detailTimeView.setText(newsInfo.getNewsTime());
		// fromHtml turns the entities into eight non-breaking spaces. append keeps them in front
		// of the content, which indents its first line.
		detailContentView.setText(Html.fromHtml("&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;"));
		detailContentView.append(newsInfo.getContent());
        backButton.setOnClickListener(new MessageDetailCloseListener(this));
	}

}
