/*
 * Keeps the message screen's pager and clear button in step with its two radio buttons. The warn
 * button shows page 0 with the clear button visible. The state button shows page 1 and hides the
 * clear button.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.rj.wisp_butler_citizen.R;

class MessageCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MessageFragment owner;

    MessageCheckListener(MessageFragment obj) {
        owner = obj;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.msg_warn:
            this.owner.viewPager.setCurrentItem(0);
            this.owner.clearButton.setVisibility(View.VISIBLE);
            break;
        case R.id.msg_state:
            this.owner.viewPager.setCurrentItem(1);
            // INVISIBLE keeps the button's space, so the row does not shift when switching tabs.
            this.owner.clearButton.setVisibility(View.INVISIBLE);
            break;
        // Any other id leaves the pager and the button unchanged.
        default:
            break;
        }
    }

}
