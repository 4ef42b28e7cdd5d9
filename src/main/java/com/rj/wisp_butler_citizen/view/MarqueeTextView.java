/*
 * A TextView that always reports itself focused and ignores focus changes, so a marquee keeps
 * scrolling while another view holds focus.
 */
package com.rj.wisp_butler_citizen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context) {
		super(context);
	}

	/**
	 * Reporting true here changes every focus check TextView makes, not only the marquee one.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// 不处理焦点变化，保持跑马灯效果
	}

}
