package com.mivorio.dev649829.app636423;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, and its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {

	private BitmapLoader imageCache = null;
	private SlidingPanel captionPanel = null;

	/**
	 * Everything but the cache goes into the arguments, which the framework restores when it
	 * re-creates the fragment.
	 */
	public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionsShown, BitmapLoader imageCache) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString("path", path);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("captionsShown", captionsShown);
		fragment.setArguments(args);
		fragment.imageCache = imageCache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
		captionPanel = view.findViewById(R.id.caption_panel);
		// The panel shows without animation when the page is first built.
		captionPanel.setPanelVisible(args.getBoolean("captionsShown"), false);

		// A fragment that the framework re-creates has lost the cache it was handed.
		if (imageCache == null) {
			imageCache = BitmapLoader.getInstance(getActivity());
		}
		String path = args.getString("path");
		PhotoPagerImageView photo = view.findViewById(R.id.photo);
		// The tag holds the path while the bitmap is pending. On a cache hit the bitmap is set
		// here and the tag is cleared at once.
		photo.setTag(path);
		BitmapDrawable drawable = imageCache.load(path, new PhotoPagerBitmapCallback(photo, path));
		if (drawable != null) {
			photo.setImageBitmapReset(drawable.getBitmap());
			photo.setTag(null);
		}
		// A long press on the photo opens the activity's context menu.
		getActivity().registerForContextMenu(photo);
		return view;
	}

	/**
	 * Shows or hides the caption; the state is kept in the arguments so that it outlives the view.
	 */
	public final void updateCaption(boolean show, boolean animate) {
		getArguments().putBoolean("captionsShown", show);
		// Null until onCreateView runs; the saved state is applied when the view is built.
		if (captionPanel != null) {
			captionPanel.setPanelVisible(show, animate);
		}
	}
}
