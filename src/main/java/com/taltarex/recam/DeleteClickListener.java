package com.taltarex.recam;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;

/**
 * Handles the item chosen from a file's option list. Choice 0 asks for confirmation before
 * deleting.
 */
class DeleteClickListener implements DialogInterface.OnClickListener {

	final FileBrowserFragment fragment;
	final int position;

	DeleteClickListener(FileBrowserFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index is taken from a fresh listFiles call, so it must match the order the adapter
		// shows.
		File file = fragment.currentDirectory.listFiles()[position];
		if(which == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("Confirmation");
			builder.setMessage("Are you sure you want to delete?");
			builder.setNegativeButton("Cancel", null);
			builder.setPositiveButton("Delete", new DeleteConfirmListener(this, file));
			builder.show();
		}
	}
}
