/*
 * Lists verify cases, each row with the reporter's avatar, status, title, description, place, view
 * count and a row of case-picture thumbnails. Cases come in through addCases and leave through
 * removeCase or clearCases, each of which notifies the view. In getView, each picture entry
 * "code|url|url" is shown only when its code equals CommonUtils.getStatusCode of the case's
 * status. Each thumbnail's listener receives the urls from normal-picture entries whose code is 1.
 * The route button gets a VerifyCaseRouteClickListener carrying the row's case.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.VerifyCase;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/***
 * 案件客评列表适配器
 * 
 */
public class VerifyCaseListAdapter extends BaseAdapter {

	/**
	 * Public and mutable, so a change made directly here reaches the view only if the caller then
	 * calls notifyDataSetChanged.
	 */
	public ArrayList<VerifyCase> verifyCases = new ArrayList<VerifyCase>();
	private String[] labels = { "查无此地址", "描述失实", "含有敏感词汇" };
	DialogInterface.OnClickListener noOpListener;
	DialogInterface.OnClickListener dismissListener;
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions avatarOptions;

	public VerifyCaseListAdapter(Context context) {
		super();
		// Both dialog listeners are created once per adapter and kept for reuse.
		this.noOpListener = new NoOpDialogListener(this);
		this.dismissListener = new DismissDialogListener(this);
		this.context = context;
		// Thumbnails use the large-image options; the reporter picture uses the avatar options.
		imageOptions = ImageOptionsFactory.getBigImageOptions();
		avatarOptions = ImageOptionsFactory.getMineOptions();
	}

	/**
	 * Set in the constructor; getView uses it to inflate rows, create thumbnail views and read
	 * dimensions and strings.
	 */
	Context context;

	public void clearCases() {
		verifyCases.clear();
		notifyDataSetChanged();
	}

	public void removeCase(int index) {
		if (index >= 0 && index < verifyCases.size()) {
			verifyCases.remove(index);
		}
		notifyDataSetChanged();
	}

	public void addCases(List<VerifyCase> verifyCases) {
		// A batch that is already wholly present is dropped; any other batch is appended in full.
		if (verifyCases != null && !this.verifyCases.containsAll(verifyCases)) {
			if (verifyCases != null && verifyCases.size() > 0)
				this.verifyCases.addAll(verifyCases);
		}
		notifyDataSetChanged();
	}

	public VerifyCase getVerifyCase(int index) {
		return this.verifyCases.get(index);
	}

	@Override
	public int getCount() {
		return this.verifyCases.size();
	}

	@Override
	public Object getItem(int position) {
		return getVerifyCase(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View localView = convertView;
		// No holder is kept, so every call repeats the lookups below.
		if (localView == null)
			localView = LayoutInflater.from(context).inflate(
					R.layout.grid_verify_list_item, null);
		VerifyCase verifyCase = this.verifyCases.get(position);

		// postion用来获取该条目的数据 ，找到对应控件初始化数据

		TextView caserName = (TextView) localView.findViewById(R.id.list_item_name);

		ImageView imgView = (ImageView) localView.findViewById(R.id.list_item_icon);

		MarqueeTextView timeView = (MarqueeTextView) localView.findViewById(R.id.list_item_time);

		TextView stateTextView = (TextView) localView.findViewById(R.id.list_item_state_tv);

		TextView titleView = (TextView) localView.findViewById(R.id.list_item_title);

		TextView contentView = (TextView) localView.findViewById(R.id.list_item_content);

		MarqueeTextView placeView = (MarqueeTextView) localView.findViewById(R.id.list_item_place);

		TextView skimView = (TextView) localView.findViewById(R.id.list_item_skim);

		LinearLayout imageLayout = (LinearLayout) localView.findViewById(R.id.item_image_layout);

		Button routeButton = (Button) localView.findViewById(R.id.bt_go);

		caserName.setText(verifyCase.getCaserName());

		ArrayList<String> picUrls = verifyCase.getCasePic();

		String status = verifyCase.getStatus();

		stateTextView.setText(status);

		routeButton.setOnClickListener(new VerifyCaseRouteClickListener(this, verifyCase));

		// A recycled row keeps the thumbnails of an earlier case, so the layout is emptied and
		// hidden until a matching picture is added.
		imageLayout.setVisibility(View.GONE);

		imageLayout.removeAllViews();

		// Built fresh for each row: "1|a|b" adds a and b, while "2|a" adds nothing. A non-numeric
		// code throws NumberFormatException.
		ArrayList<String> normalEntries = new ArrayList<String>();

		if (verifyCase.getCaseNormalPic() != null) {
			for (String string : verifyCase.getCaseNormalPic()) {
				String[] values = string.split("\\|");
				if (values.length > 1)
					for (int i = 1; i < values.length; i++) {
						if (1 == Integer
								.valueOf(values[0]).intValue()) {
							normalEntries.add(values[i]);
						}
					}
			}
		}

		if (picUrls != null)
			for (String entry : picUrls) {
				String[] values = entry.split( "\\|" );
				if ( values.length <= 1 )
					continue;
				for ( int i = 1; i < values.length; i++ )
				{
					// Only pictures whose code matches the status code of the case are shown. For
					// example, a status that maps to 2 shows "2|x|y" as two thumbnails and skips
					// "1|z".
					if ( CommonUtils.getStatusCode( verifyCase.getStatus( ) ) != Integer.valueOf(values[0]).intValue( ) )
						continue;
					ImageView thumbView = new ImageView( context );
					// i - 1 is the url's index within its entry.
					thumbView.setTag(Integer.valueOf(i - 1));
					thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP );
					ImageLoader.getInstance().displayImage(values[i], thumbView, imageOptions );
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.list_img_size),
							context.getResources().getDimensionPixelSize(R.dimen.list_img_size));
					param.gravity = Gravity.LEFT;
					param.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.list_img_margin_left), 0);
					// The listener is given normalEntries together with the thumbnail, not the url
					// shown here.
					thumbView.setOnClickListener(new CaseImageClickListener(this, normalEntries, thumbView));
					imageLayout.addView(thumbView, param);
					imageLayout.setVisibility(View.VISIBLE);
				}
			}
		ImageLoader.getInstance().displayImage(verifyCase.getCaserImgUrl(), imgView, avatarOptions );
		timeView.setText(verifyCase.getCaseReportTime() );
		titleView.setText(verifyCase.getCaseTitle());
		contentView.setText(verifyCase.getCaseDes() );
		placeView.setText( verifyCase.getCaseLocation() );
		// skim_count is a format string filled with the case's browse count.
		skimView.setText(String.format(context.getString(R.string.skim_count), verifyCase.getCaseBrowse()));
		return localView;
	}
}
