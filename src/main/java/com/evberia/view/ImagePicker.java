package com.evberia.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.Welbevel.R;

/**
 * The older screens' bottom dialogs: the choice between camera and gallery, and the suggestion
 * box of the settings.
 */
public final class ImagePicker {
	private ImagePicker() {
	}

	/** The suggestion box: its send button runs the listener. */
	public static Dialog createDialog(Activity activity, View.OnClickListener sendListener) {
		// Unlike show, this does not show the dialog; the caller must show it.
		Dialog dialog = new Dialog(activity, R.style.AlertDialog_BaseStyle);
		dialog.setContentView(R.layout.dialog_suggest);
		dialog.findViewById(R.id.tv_suggest_send).setOnClickListener(sendListener);
		return dialog;
	}

	/** Camera or gallery; each choice closes the dialog, then runs its listener. */
	public static Dialog show(Activity activity, final View.OnClickListener cameraListener,
			final View.OnClickListener galleryListener) {
		final Dialog dialog = new Dialog(activity, R.style.AlertDialog_BaseStyle);
		dialog.setContentView(R.layout.view_action_sheet);
		// One listener serves all three views. The cancel view only closes the dialog.
		View.OnClickListener choice = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (v.getId() == R.id.first_option) {
					// cameraListener and galleryListener must not be null once their option is
					// tapped.
					cameraListener.onClick(v);
				} else if (v.getId() == R.id.second_option) {
					galleryListener.onClick(v);
				}
			}
		};
		dialog.findViewById(R.id.first_option).setOnClickListener(choice);
		dialog.findViewById(R.id.second_option).setOnClickListener(choice);
		dialog.findViewById(R.id.txt_cancel).setOnClickListener(choice);
		dialog.show();
		return dialog;
	}
}
