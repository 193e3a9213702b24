/*
 * Shows a list of video files as rows with a name, a thumbnail and a readable size. createFileRow
 * inflates a row and sets the shared thumbnail target size. bindFileRow decodes a fresh thumbnail
 * from the file on each bind. Taps and long presses reach the listeners passed to the constructor
 * through FileRowViewHolder. setFiles swaps the list without notifying, so the caller has to
 * trigger the refresh.
 */
package com.taltarex.recam.widgets;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarex.recam.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileBrowserAdapter extends RecyclerView.Adapter<FileRowViewHolder> {

	private OnItemClickListener clickListener;
	private OnItemLongClickListener longClickListener;
	private List<File> files = new ArrayList<File>();
	private float thumbnailWidth, thumbnailHeight;

	public FileBrowserAdapter(OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
		this.clickListener = onItemClickListener;
		this.longClickListener = onItemLongClickListener;
	}

	/**
	 * The unit index is the floor of log base 1024 of the size. For example, 1536 gives 1.06, so
	 * index 1 and the text "1.5 kB". Zero or negative sizes return "0" with no unit, which also
	 * avoids log10 of 0.
	 */
	public static String formatFileSize(long size) {
		if (size <= 0)
			return "0";
		final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	@Override
	public int getItemCount() {
		return files.size();
	}

	@Override
	public FileRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createFileRow(parent, viewType);
	}

	@Override
	public void onBindViewHolder(FileRowViewHolder viewHolder, int position) {
		bindFileRow(viewHolder, position);
	}

	public void bindFileRow(FileRowViewHolder viewHolder, int position) {
		File file = files.get(position);
		viewHolder.getNameView().setText(file.getName());
		// A frame is pulled from the video at MINI_KIND size, then center-cropped and scaled to
		// the square size set in createFileRow.
		Bitmap miniThumb = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
		Bitmap thumb = ThumbnailUtils.extractThumbnail(miniThumb, (int) thumbnailWidth, (int) thumbnailHeight);
		viewHolder.getThumbnailView().setImageBitmap(thumb);
		viewHolder.getSizeView().setText(formatFileSize(file.length()));
	}

	/**
	 * indexOf relies on File.equals, which compares paths. The file must be in the list, because
	 * remove(-1) throws. The index then lets the single row animate out.
	 */
	public void removeFile(File file) {
		int index = files.indexOf(file);
		files.remove(index);
		notifyItemRemoved(index);
	}

	public void setFiles(List<File> files) {
		// No notify call is made here, so RecyclerView keeps showing the old rows until the caller
		// notifies the adapter.
		this.files = files;
	}

	public FileRowViewHolder createFileRow(ViewGroup parent, int viewType) {
		float size = 200;
		// 200dp is converted to pixels, so at density 2.0 the target is 400 px. The value is
		// stored on the adapter and shared by every row.
		thumbnailHeight = thumbnailWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, parent.getContext().getResources().getDisplayMetrics());
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_browser_row_layout, parent, false);
		return new FileRowViewHolder(view, clickListener, longClickListener);
	}

	public List<File> getFiles() {
		return files;
	}

}
