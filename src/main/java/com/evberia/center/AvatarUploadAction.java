/*
 * Handles a finished avatar upload for CenterInfoActivity. It stores the getAvatar100_100 and
 * getAvatar150_150 URLs in LocalCache, shows the first in the ivAvatar view, then posts a
 * UserInfoEvent on the default EventBus.
 */
package com.evberia.center;

import android.content.Context;

import app.Welbevel.R;

import com.evberia.app.LocalCache;
import com.evberia.event.UserInfoEvent;
import com.evberia.model.entity.AvatarInfo;
import com.evberia.model.entity.UploadAvatarInfo;
import com.evberia.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import kotlin.jvm.internal.Intrinsics;

final class AvatarUploadAction<T> implements rx.functions.Action1 {
    final CenterInfoActivity activity;

    AvatarUploadAction(CenterInfoActivity activity) {
        this.activity = activity;
    }

    public final void onAvatarUploaded(UploadAvatarInfo response) {
        AvatarInfo avatar = response.getAvatar();
        // A response without an avatar throws NullPointerException before anything is cached; each
        // of the three reads repeats the same check.
        if (avatar == null) {
            Intrinsics.throwNpe();
        }
        LocalCache.setAvatarSize1(avatar.getAvatar100_100());
        avatar = response.getAvatar();
        if (avatar == null) {
            Intrinsics.throwNpe();
        }
        LocalCache.setAvatarSize2(avatar.getAvatar150_150());
        Context activity = (Context) this.activity;
        avatar = response.getAvatar();
        if (avatar == null) {
            Intrinsics.throwNpe();
        }
        // avatar_default is shown until the image loads, and also stays if it fails.
        ImageLoader.loadImageWithPlaceholder(activity, avatar.getAvatar100_100(), (RoundedImageView) this.activity.findViewById(R.id.ivAvatar), R.drawable.avatar_default);
        // Posted last, so any subscriber reading LocalCache already sees both new sizes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoEvent());
    }

    @Override
    public void call(Object uploadAvatarInfo) {
        onAvatarUploaded((UploadAvatarInfo) uploadAvatarInfo);
    }
}
