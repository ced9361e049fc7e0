/*
 * Runs the change-username screen on the shared layout_modify_phone layout, showing only its name
 * section. onCreate reads the current name from the "username" extra, prefills the field, and
 * wires the back, clear and Done click streams. It then builds a ChangeUsernamePresenter with this
 * activity as its view. The name to save is held in newUsername through its setter. When the
 * presenter calls onSaved, that name is written to LocalCache, a ModifyCenterInfoEvent is posted,
 * and the screen closes.
 */
package com.evberia.center;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.app.LocalCache;
import com.evberia.event.ModifyCenterInfoEvent;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyEditText;
import com.evberia.view.MyTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class ModifyUserNameActivity extends BaseActivity implements ChangeUsernameView
{
    private ChangeUsernamePresenter presenter;
    private HashMap viewCache;
    private String oldUsername;
    /**
     * Set only through setNewUsername. onSaved stores it as is, so it is null there if the setter
     * was never called.
     */
    private String newUsername;

    public final ChangeUsernamePresenter getPresenter4()
    {
        return presenter;
    }

    @Override
    public void onSaved()
    {
        // The cache is written before the event goes out, so a subscriber that reads LocalCache
        // when it gets the event sees the new name.
        LocalCache.setUsername(newUsername);
        EventBus.getDefault().post(new ModifyCenterInfoEvent());
        this.finish();
    }

    private final void initViews()
    {
        View layoutModifyName = findView(R.id.layoutModifyName);
        layoutModifyName.setVisibility(View.VISIBLE);
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        this.addToolbarView(toolbar, R.layout.view_toolbar_back_title);
        MyTextView tvTitle = (MyTextView) this.findView(R.id.tvTitle);
        tvTitle.setText(getString(R.string.modify_username));
        MyTextView tvRight = (MyTextView) this.findView(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.done));
        // TextUtils.isEmpty is true for both null and "", so a missing extra leaves the field
        // blank.
        if(!TextUtils.isEmpty(this.oldUsername))
        {
            ((MyEditText) this.findView(R.id.etModifyName)).setText((CharSequence) oldUsername);
        }

        // The watcher is attached after the prefill, so setting the old name does not fire it.
        MyEditText etModifyName = (MyEditText) this.findView(R.id.etModifyName);
        ImageView ivModifyCleanName = (ImageView) this.findView(R.id.ivModifyCleanName);
        etModifyName.addTextChangedListener(new ModifyUserNameTextWatcher(this, ivModifyCleanName));
        // Click streams use the shared throttle and delay and stop when the activity is destroyed
        Observable clicks = RxView.clicks(findView(R.id.ivLeft)).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
        // delay moves emission off the main thread, so observeOn returns each click to it before
        // the action runs.
        clicks = clicks.delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS);
        clicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new ModifyUserNameFinishAction(this));
        clicks = RxView.clicks(((ImageView) this.findView(R.id.ivModifyCleanName))).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
        clicks = clicks.delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS);
        clicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new ModifyUserNameClearAction(this));
        // Done clicks go to ModifyUserNameSubmitAction. Unlike the password screen, no enable
        // check on input gates this button here.
        clicks = RxView.clicks(((MyTextView) this.findView(R.id.tvRight))).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
        clicks = clicks.delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS);
        clicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new ModifyUserNameSubmitAction(this));
    }

    public final void setNewUsername(String newUsername)
    {
        this.newUsername = newUsername;
    }

    public final String getNewUsername()
    {
        return newUsername;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_phone);
        oldUsername = getIntent().getStringExtra("username");
        initViews();
        // Created after initViews, so getPresenter4 returns null while the views are being wired.
        presenter = new ChangeUsernamePresenter((BaseActivity) this, (ChangeUsernameView) this);
    }

    // Looks up a view once and caches it by id
    public View findView(int resId)
    {
        // Ids that are not found are stored as null and so looked up again on the next call.
        if(viewCache == null)
        {
            viewCache = new HashMap();
        }

        View v = (View) viewCache.get(Integer.valueOf(resId));
        if(v == null)
        {
            v = findViewById(resId);
            viewCache.put(Integer.valueOf(resId), v);
        }

        return v;
    }
}
