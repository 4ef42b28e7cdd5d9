/*
 * Lists WarnMessage records with a time, a fixed icon, an indented content text and a title, and
 * offers a delete button on each row. The rows reuse MsgWarnViewHolder through the view tag.
 * Deleting goes through DeleteClickListener into removeMessage, which removes the stored record as
 * well as the row.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.database.WarnMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgWarnAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<WarnMessage> messages = null;

    public MsgWarnAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        // After construction messages is never null, so the other methods do not check it again.
        if (messages == null)
            messages = new ArrayList<>();
    }

    public void clear() {
        // An empty list returns without telling the list to redraw.
        if (messages == null || messages.size() == 0)
            return;
        messages.clear();
        notifyDataSetChanged();
    }

    public void removeMessage(int position) {
        if (position >= 0 && position < messages.size()) {
            // The stored record is deleted, looked up by record id, before the row is dropped. An
            // out-of-range position removes nothing, but the list still redraws.
            WarnMessage.findById(getMessage(position).getRecordId()).delete();
            messages.remove(position);
        }
        notifyDataSetChanged();
    }

    public void setMessages(List<WarnMessage> dataObjects) {
        // A null argument keeps the current messages. Otherwise the entries are copied into this
        // adapter's own list, replacing its contents.
        if (dataObjects != null) {
            messages.clear();
            messages.addAll(dataObjects);
            notifyDataSetChanged();
        }
    }

    public WarnMessage getMessage(int position) {

        return messages.get(position);
    }

    @Override
    public int getCount() {

        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgWarnViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_msg_warn_item, parent, false);
            holder = new MsgWarnViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MsgWarnViewHolder) convertView.getTag();
        }
        WarnMessage msg = messages.get(position);
        if (msg != null) {
            holder.timeView.setText(msg.getPublishTime());
            holder.imageView.setImageResource(R.drawable.msg_event);
            // Prefixes seven non-breaking spaces to indent the content. Joining the Spanned with a
            // String makes plain text.
            holder.contentView.setText(Html.fromHtml("&#160;&#160;&#160;&#160;&#160;&#160;&#160;") + msg.getContent());
            holder.titleView.setText(msg.getTitle());

            // The position is stored as a string, which DeleteClickListener parses back. A new
            // listener is attached on each bind.
            holder.deleteButton.setTag(position + "");
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
        }

        return convertView;
    }
}
