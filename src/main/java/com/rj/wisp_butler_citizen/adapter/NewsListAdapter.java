/*
 * Backs the message list. It keeps NewsInfo items in memory, binds each to a recycled row through
 * NewsViewHolder, and opens MessageDetailActivity for a tapped row. MsgListCallback replaces the
 * items with setNews after each fetch, while addNews and clear change them in place.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.activity.MessageDetailActivity;
import com.rj.wisp_butler_citizen.bean.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * NewsListAdapter 消息列表的adapter
 */
public class NewsListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public NewsListAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;

        // Field initializers run before this body, so newsList is always null here and each
        // adapter starts empty.
        if (newsList == null) {
            newsList = new ArrayList<NewsInfo>();
        }
    }

    /**
     * 消息列表
     */
    List<NewsInfo> newsList = null;
    LayoutInflater inflater;

    Context context;

    public NewsInfo getNews(int index) {
        return newsList.get(index);
    }
    public void clear() {
        if (newsList == null || newsList.size() == 0) return;
        newsList.clear();
        notifyDataSetChanged();
    }
    public void addNews(List<NewsInfo> lsNews) {
        // The batch is skipped only when all its items are already present by equals; otherwise
        // the whole batch is appended, duplicates included.
        if (lsNews != null && lsNews.size() > 0 && !newsList.containsAll(lsNews)) {
            newsList.addAll(lsNews);
        }
        notifyDataSetChanged();
    }
    public void setNews(List<NewsInfo> lsNews) {
        // Null is ignored without a redraw, while an empty list clears the items and notifies the
        // view.
        if (lsNews != null) {
            newsList.clear();
            newsList.addAll(lsNews);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getNews(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsViewHolder viewHolder = null;

        // Rows are reused, and a newly inflated row keeps its holder as the tag for later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_msg_listview_item, parent, false);
            viewHolder = new NewsViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsViewHolder) convertView.getTag();
        }

        NewsInfo newsInfo = newsList.get(position);
        if (newsInfo != null) {
            viewHolder.timeView.setText(newsInfo.getNewsTime());

            // Every row gets the same icon, set again on each bind.
            viewHolder.imageView.setImageResource(R.drawable.msg_news);

            // &#160; is a non-breaking space, so the content starts with a seven-space indent that
            // a TextView will not collapse or wrap away.
            String spaceHtml = Html.fromHtml("&#160;&#160;&#160;&#160;&#160;&#160;&#160;").toString();
            viewHolder.contentView.setText(spaceHtml + newsInfo.getContent());

            viewHolder.titleView.setText(newsInfo.getNewsTitle());
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The detail screen receives the whole NewsInfo under "NewsInfo", not an index into this
        // list.
        NewsInfo newsInfo = newsList.get(position);

        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("NewsInfo", newsInfo);
        context.startActivity(intent);
    }
}
