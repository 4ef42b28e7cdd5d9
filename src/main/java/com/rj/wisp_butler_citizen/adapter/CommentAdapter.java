/*
 * Shows a list of comments, each row with an avatar loaded through the shared ImageLoader, a name,
 * a time and the comment text. Rows come from an internal list that callers fill with addComments
 * and empty with clearComments, and each of these calls notifyDataSetChanged so the attached list
 * redraws. getItem and getComment index that same list, and getItemId is just the row position.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.Comment;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;

import java.util.ArrayList;
import java.util.List;

/***
 * 案件评论列表适配器
 * 
 */
public class CommentAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owned by the adapter: addComments copies elements into it rather than keeping the caller's
	 * list.
	 */
	private ArrayList<Comment> comments = new ArrayList<Comment>();
	private DisplayImageOptions displayOptions;

	public CommentAdapter(Context context) {
		super();
		this.context = context;
		// Avatar options are fetched once here and reused for every row.
		displayOptions = ImageOptionsFactory.getMineOptions();
	}

	public Comment getComment(int index) {
		return comments.get(index);
	}

	public void clearComments() {
		comments.clear();
		notifyDataSetChanged();
	}

	public void addComments(List<Comment> comments) {
		// When every incoming comment is already present (by Comment's equals), nothing is added;
		// otherwise the whole batch is appended, including any items already in the list. An empty
		// batch counts as contained, so it adds nothing.
		if (comments != null && !this.comments.containsAll(comments)) {
			if (comments != null && comments.size() > 0)
				this.comments.addAll(comments);
		}
		// Runs even when nothing was added.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A row is inflated only when the list offers no recycled view; no holder is kept, so the
		// views are looked up again on every call.
		if (view == null)
			view = LayoutInflater.from(context).inflate(
					R.layout.layout_comment_list_item, null);
		Comment comment = comments.get(position);
		TextView nameView = (TextView) view.findViewById(R.id.list_item_name);
		ImageView img = (ImageView) view.findViewById(R.id.list_item_icon);
		TextView time = (TextView) view.findViewById(R.id.list_item_time);
		TextView content = (TextView) view
				.findViewById(R.id.list_item_content);
		// A recycled row gets a new image request for this comment's URL, replacing what the view
		// showed before.
		ImageLoader.getInstance().displayImage(comment.getCommentatorImgUrl(), img,
				displayOptions);
		nameView.setText(comment.getCommentName());
		time.setText(comment.getCommentTime());
		content.setText(comment.getContent());
		return view;
	}

}
