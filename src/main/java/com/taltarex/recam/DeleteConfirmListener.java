package com.taltarex.recam;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Deletes the file after the user confirms, then refreshes the list and the empty view.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final DeleteClickListener parent;
	final File file;

	DeleteConfirmListener(DeleteClickListener parent, File file) {
		this.parent = parent;
		this.file = file;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(file.delete()) {
			// The adapter entry is removed only after the delete succeeds on disk.
			parent.fragment.adapter.removeFile(file);
			if(parent.fragment.adapter.getFiles().isEmpty()) {
				parent.fragment.emptyView.setVisibility(View.VISIBLE);
			} else {
				parent.fragment.emptyView.setVisibility(View.INVISIBLE);
			}
		} else {
			Toast.makeText(parent.fragment.getActivity(), "File Cannot be Deleted!", Toast.LENGTH_SHORT).show();
		}
	}
}
