/*
 * Applies a server reply carrying the user's profile to the Mine screen. The profile arrives as a
 * JSON string inside msg, so it is parsed twice. On success the person is saved to preferences,
 * then the name and avatar are shown. A failure reply or an error changes nothing on screen.
 */
package com.rj.wisp_butler_citizen.fragment;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

class AvatarCallback implements ResultCallback {

    final MineFragment owner;

    AvatarCallback(MineFragment obj) {
        owner = obj;
    }

    @Override
    public void onSuccess(String result) {
        ResultMsg avatarResult = JSON.parseObject(result, ResultMsg.class);
        if (avatarResult.getSuccess().equals("true")
                && avatarResult.getMsg() != null) {
            PersonInfo person = JSON.parseObject(avatarResult.getMsg(),
                    PersonInfo.class);
            UserPrefs.savePerson(this.owner.getActivity(), person);
            this.owner.tvUsername.setText(person.getUserName());
            // The image loader fetches the avatar from the person's image address into the login
            // image view, using the owner's display options.
            ImageLoader.getInstance().displayImage(person.getUserImage(),
                    this.owner.ivLogin, this.owner.imageOptions);
        } else if (avatarResult.getSuccess().equals("false")) {
            avatarResult.getMsg();
        }
    }

    @Override
    public void onError(String result, String hintMsg) {
    }
}
