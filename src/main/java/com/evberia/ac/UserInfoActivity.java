/*
 * Collects the username, password and avatar for a new account, with phone and code taken from the
 * intent. The done button sends register through ApiClient. A successful response stores the login
 * flag in SharedPrefs and calls AppUtils.finishActivities; this activity was added to AppUtils in
 * onCreate. An avatar comes from the camera (request code 3) or the gallery (request code 2),
 * which start CameraResultThread or CompressThread. handlePhoto rotates and rewrites a photo and
 * posts its path to handler. A result with request code 4 carries an image path that is shown
 * scaled and sent with uploadAvatar. Failed requests show the response's "desc" text in a confirm
 * dialog.
 */
package com.evberia.ac;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.prefs.SharedPrefs;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.utils.FileUtils;
import com.evberia.util.SdCardUtils;
import com.evberia.result.RegisterResult;
import com.evberia.view.ConfirmDialog;
import com.evberia.view.ImagePicker;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * 注册时信息填写
 * 
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	private TitleBarThemeOne titleBar;
	EditText usernameEdit, passwordEdit;
	ImageButton deleteNameButton, deletePasswordButton;
	Button doneButton;
	private String phone, code;

	private ImageView avatarView;

	ConfirmDialog dialog;
	private String username, password;
	private File avatarFile;
	String cameraPhotoPath;
	Uri photoUri;

	/**
	 * Built with this activity; handlePhoto sends the processed photo path to it.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new UserInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_user_info);
		// Paired with the AppUtils.finishActivities call after a successful registration.
		AppUtils.addActivity(this);
		Intent i = getIntent();
		phone = i.getStringExtra("phone");
		code = i.getStringExtra("code");
		initViews();
	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		avatarView = (ImageView) findViewById(R.id.userinfo_avatar);
		usernameEdit = (EditText) findViewById(R.id.username);
		deleteNameButton = (ImageButton) findViewById(R.id.btn_deletename);
		passwordEdit = (EditText) findViewById(R.id.userpassword);
		deletePasswordButton = (ImageButton) findViewById(R.id.btn_deletepassword);
		doneButton = (Button) findViewById(R.id.btn_done);

		titleBar.setLeftImageAndText(R.drawable.btn_back_selector,
				new BackClickListener(UserInfoActivity.this), "我的信息");

		AppUtils.setHint(usernameEdit, "设置用户名(中、英文,数字或下划线)");
		AppUtils.setHint(passwordEdit, "设置密码(英文,数字或下划线)");

		// 头像
		avatarView.setOnClickListener(this);
		// 用户名
		deleteNameButton.setOnClickListener(this);
		// 密码
		deletePasswordButton.setOnClickListener(this);
		// 完成
		doneButton.setClickable(false);

		usernameEdit.addTextChangedListener(new UsernameWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userinfo_avatar:
			showAvatarPicker();
			break;
		case R.id.btn_deletename:
			usernameEdit.setText("");
			break;
		case R.id.btn_deletepassword:
			passwordEdit.setText("");
			break;
		case R.id.btn_done:
			username = usernameEdit.getText().toString();
			password = passwordEdit.getText().toString();
			// Sends the intent's phone and code with the entered name and password; the reply
			// arrives through the shared callback.
			ApiClient.getInstance(this).register(callback, phone, "3", code, username,
					password, false);
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String requestUrl, Bundle b) {
		if (AppUtils.matchesPath(ApiPaths.REGISTER, requestUrl)) {
			RegisterResult result = (RegisterResult) b.getSerializable("data");
			if (result != null) {
				// Stores the islogin value under "isLogin"; a null result skips both the store and
				// finishActivities.
				SharedPrefs.putInt("isLogin", Integer.valueOf(result.getIslogin()).intValue());
				AppUtils.finishActivities();
			}
		} else if (AppUtils.matchesPath("/user/reg/avatar", requestUrl)) {
		}
	}

	@Override
	protected void onRequestFailure(String requestUrl, Bundle b) {
		String errMsg = b.getString("desc");
		// Any dialog still showing is dismissed first, so at most one error dialog is open.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = new ConfirmDialog(this, errMsg, "", "确定", new DialogOkListener(
				UserInfoActivity.this), 1);
		dialog.show();
	}

	private void showAvatarPicker() {
		ImagePicker.show(this, new CameraPickListener(this),
				new GalleryPickListener(this));
	}

	final void openCamera() {
		// The file name comes from the current time, with seconds resolution, under DCIM/Camera on
		// external storage.
		String photoDate = DateFormat.format("yyyyMMdd_hhmmss",
				Calendar.getInstance(Locale.CHINA)).toString();
		cameraPhotoPath = Environment.getExternalStorageDirectory().getPath()
				+ "/DCIM/Camera/" + photoDate + ".jpg";
		try {
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = new File(cameraPhotoPath);
			// The camera folder is created when the target file does not exist yet.
			if (!file.exists())
				file.getParentFile().mkdirs();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, cameraPhotoPath);
			// photoUri is a new MediaStore row, while the camera is told to write to the file Uri.
			// Any exception leaves the camera unopened and shows no message.
			photoUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(camera, 3);
		} catch (Exception e) {
		}
	}

	final void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Gallery results come back in onActivityResult under request code 2.
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 2 is the gallery, 3 the camera, 4 a result carrying a "path" extra.
		switch (requestCode) {
		case 2:
			if (resultCode == RESULT_OK)
				processGalleryResult(data);
			break;
		case 3:
			if (RESULT_OK == resultCode) {
				processCameraResult(data);
			}
			break;
		// When the result is not OK or data is null, this case falls through to default and then
		// to super.onActivityResult. An unavailable SD card breaks with a toast, and an empty path
		// returns before super runs.
		case 4:
			if (RESULT_OK == resultCode && data != null) {
				if (!SdCardUtils.isAvailable()) {
					ToastUtil.show(UserInfoActivity.this, "您的sd卡暂时不可用");
					break;
				}
				String stickPath = data.getStringExtra("path");
				if (stickPath == null || "".equals(stickPath)) {
					return;
				}
				// The decoded image is scaled with 350 and shown, while the file at stickPath is
				// what gets uploaded.
				Bitmap cover = AppUtils.scaleBitmap(AppUtils.decodeFile(stickPath), 350.0F);
				avatarView.setImageBitmap(cover);
				ApiClient.getInstance(this).uploadAvatar(callback, stickPath, false);
				break;
			}
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void processCameraResult(Intent data) {
		new CameraResultThread(this, data).start();
	}

	private void processGalleryResult(Intent data) {
		if (null != data) {
			Uri uri = data.getData();
			String[] projection = { MediaStore.Images.Media.DATA };// 图片路径

			// The picked content Uri is resolved to a file path through the DATA column;
			// managedQuery ties the cursor to this activity.
			Cursor c = managedQuery(uri, projection, null, null, null);
			int columnIndex = c
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			c.moveToFirst();
			String absolutePath = c.getString(columnIndex);
			compressPhoto(absolutePath);
		}
	}

	private void compressPhoto(String absolutePath) {
		new CompressThread(this, absolutePath).start();
	}

	/**
	 * Rotates the photo upright if needed, rewrites the file and notifies the handler.
	 */
	@SuppressLint("HandlerLeak")
	final void handlePhoto(String path) {
		// Only a decoded, non-null bitmap leads to a message. With degree 0 the file is left
		// untouched and the handler still gets the path.
		Bitmap squreBitmap = AppUtils.decodeSquareBitmap(path);
		int degree = AppUtils.readPictureDegree(path);
		if (squreBitmap != null) {
			if (degree != 0) {
				// For a rotated photo the old file is deleted, then the rotated bitmap is saved
				// under the same path, so the path sent on names the upright image. A failed
				// delete or save is only printed.
				squreBitmap = AppUtils.rotateBitmap(degree, squreBitmap);
				try {
					FileUtils.deleteFile(new File(path));
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (squreBitmap != null) {
					avatarFile = new File(path);
					if (!avatarFile.exists())
						avatarFile.getParentFile().mkdirs();
					try {
						AppUtils.saveBitmap(UserInfoActivity.this,
								avatarFile.getName(),
								avatarFile.getAbsolutePath(), squreBitmap,
								avatarFile);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}

			if (squreBitmap != null) {
				Message msg = new Message();
				// The message carries what 10 and the photo path as obj.
				msg.what = 10;
				msg.obj = path;
				handler.sendMessage(msg);
			}
		}
	}

}
