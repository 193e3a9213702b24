package com.taltarex.recam;

import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.taltarex.recam.model.StorageLocation;

import java.io.File;
import java.util.List;

/**
 * When a storage selection is made, ensures that the location exists (or can be created).
 * Potentially updates currentDirectory.
 */
class StorageSelectListener implements AdapterView.OnItemSelectedListener {

	final FileBrowserFragment fragment;
	final List folders;

	StorageSelectListener(FileBrowserFragment fragment, List locations) {
		this.fragment = fragment;
		folders = locations;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		File storDir;
		// On Lollipop and later the selected location path is used as is; older versions use a
		// Pictures/ReCamApp subfolder under it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			storDir = new File(((StorageLocation)folders.get(position)).getPath());
		} else {
			storDir = new File(((StorageLocation)folders.get(position)).getPath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "ReCamApp");
		}
		// When the folder cannot be created, currentDirectory keeps its previous value and a toast
		// is shown.
		if (storDir.exists() || storDir.mkdirs()) {
			fragment.currentDirectory = storDir;
			fragment.showCurrentDirectory();
		} else {
			Toast.makeText(fragment.getActivity(), "Error accessing storage.", Toast.LENGTH_LONG).show();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Falls back to the first listed location, which assumes the list is not empty.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			fragment.currentDirectory = new File(((StorageLocation)folders.get(0)).getPath());
		} else {
			fragment.currentDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ReCamApp");
		}
		fragment.showCurrentDirectory();
	}
}
