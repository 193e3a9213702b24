package com.taltarex.recam;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.taltarex.recam.model.StorageLocation;
import com.taltarex.recam.widgets.FileBrowserAdapter;
import com.taltarex.recam.widgets.OnItemClickListener;
import com.taltarex.recam.widgets.OnItemLongClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileBrowserFragment extends Fragment implements OnItemClickListener, OnItemLongClickListener {
	FileBrowserAdapter adapter;
	TextView emptyView;
	File currentDirectory;
	private Spinner directorySpinner;
	private RecyclerView recyclerView;

	private void setUpRootDirectory() {
		// API 21 and above use the first storage location, so locations must not be empty. Older
		// versions use Pictures/ReCamApp.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
			currentDirectory = new File(((StorageLocation) StorageLocation.locations.get(0)).getPath());
		else {
			currentDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ReCamApp");
		}
		if(!currentDirectory.exists()) {
			// The folder and any missing parents are created; if that fails the activity is
			// finished.
			boolean isDirectoryMade = currentDirectory.mkdirs();
			if(!isDirectoryMade) {
				Toast.makeText(getActivity(), "Error creating director for ReCam. Please check storage.", Toast.LENGTH_LONG).show();
				getActivity().finish();
			}
			else {
				showCurrentDirectory();
			}
		}
		else {
			showCurrentDirectory();
		}
	}

	public void goToParentDirectory() {
		// At the filesystem root getParent is null, so the directory stays unchanged.
		if(currentDirectory.getParent() == null) {
			Toast.makeText(getActivity(), "Root Directory Reached.", Toast.LENGTH_SHORT).show();
		}
		else {
			currentDirectory = currentDirectory.getParentFile();
			showCurrentDirectory();
		}		
	}

	@Override
	public void onItemClick(View view, int position) {
		// position indexes the adapter's current file list.
		String name = adapter.getFiles().get(position).getName();
		openChildDirectory(name);		
	}


	public void openChildDirectory(String childFileName) {
		try {
			// Canonical path resolves "." and ".." and symbolic links before appending the child.
			currentDirectory = new File(currentDirectory.getCanonicalPath() + File.separator + childFileName);
			showCurrentDirectory();
		} catch (IOException e) {		
			e.printStackTrace();
		}
	}

	public void showCurrentDirectory(){

		// A non-directory is treated as a video. The player opens and the browser steps back to
		// the parent, so currentDirectory ends as a directory.
		if(currentDirectory.isDirectory()) {
			
			// listFiles is null for a directory the app cannot read; it is shown as empty.
			File[] listed = currentDirectory.listFiles();
			List<File> files = listed == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(listed));
	
			if(files.isEmpty() == true) {
				emptyView.setVisibility(View.VISIBLE);
			}
			else {
				// INVISIBLE keeps the empty view's layout space.
				emptyView.setVisibility(View.INVISIBLE);
			}
			adapter.setFiles(files);
			adapter.notifyDataSetChanged();
		}
		else {
			Toast.makeText(getActivity(), currentDirectory.getName(), Toast.LENGTH_SHORT).show();
			Intent in = new Intent(getActivity(), VideoViewActivity.class);
			in.putExtra("VideoPath", currentDirectory.getPath());
			startActivity(in);	
			goToParentDirectory();
		}


	}

	@Override
	public void onItemLongClick(View view, int position) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.options_dialog));
		builder.setItems(R.array.file_browser_selections, new DeleteClickListener(this, position));
		builder.show();
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onViewCreated, which created adapter and emptyView, both needed by
		// showCurrentDirectory.
		setUpRootDirectory();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_file_browser, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		directorySpinner = (Spinner)view.findViewById(R.id.spinner_directory_storage);
		
		
		
		// Copied so the extra entry never changes the shared locations list.
		List<StorageLocation> storageList = new ArrayList(StorageLocation.locations);
		
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			File oldDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ReCamApp");
			
			// The old directory is listed only with more than one entry. Its id equals the current
			// count, so it follows existing ids.
			if(oldDir.exists() && oldDir.listFiles()!=null && oldDir.listFiles().length > 1)
				storageList.add(new StorageLocation(StorageLocation.locations.size(), "Internal Memory Old Dir", oldDir.getPath()));
		}
			
		ArrayAdapter<StorageLocation> dropDownMenuAdapter = new ArrayAdapter<StorageLocation>(getActivity(), android.R.layout.simple_spinner_dropdown_item, storageList);
		dropDownMenuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		directorySpinner.setAdapter(dropDownMenuAdapter);
		directorySpinner.setOnItemSelectedListener(new StorageSelectListener(this, storageList));
		recyclerView = (RecyclerView)view.findViewById(R.id.file_list_view);
		emptyView = (TextView)view.findViewById(R.id.empty_file_list_view);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		adapter = new FileBrowserAdapter(this, this);
		recyclerView.setAdapter(adapter);
	}
}
