/*
 * Binds a list of MeiziTu items into a RecyclerView, one image per row. onCreateViewHolder records
 * the parent's context and inflates the row, and onBindViewHolder loads the item's image URL into
 * the holder's ImageView through Glide, which relies on that stored context. The same URL is also
 * stored as a view tag and used as the shared-element transition name, then the holder is passed
 * to the base class. The list given to the constructor is kept by reference and read on every bind
 * and count, so later changes to it show after the adapter is notified.
 */
package com.qualatro.moequest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 自拍妹子适配器
 */
public class ZiPaiMeiziAdapter extends AbsRecyclerViewAdapter {

	/**
	 * The empty list is replaced in the constructor, so the argument must not be null:
	 * getItemCount calls size on it.
	 */
	private List<MeiziTu> meiziList = new ArrayList<>();


	public ZiPaiMeiziAdapter(RecyclerView recyclerView, List<MeiziTu> meiziList) {
		super(recyclerView);
		this.meiziList = meiziList;
	}


	@Override
	public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Must run before getContext is used, both for inflating here and for Glide.with in
		// onBindViewHolder.
		bindContext(parent.getContext());
		return new ItemViewHolder(LayoutInflater.from(getContext())
				.inflate(R.layout.item_zipai_meizi, parent, false));
	}


	@Override
	public void onBindViewHolder(ClickableViewHolder holder, final int position) {
		if (holder instanceof ItemViewHolder) {
			final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
			Glide.clear(itemViewHolder.mImageView);
			// The request keeps the original size and is tied to the ImageView, so the clear above
			// cancels it when the view is reused; the listener below also sets the drawable itself.
			Glide.with(getContext())
					.load(meiziList.get(position).getImageurl())
					.crossFade(0)
					.centerCrop()
					.placeholder(R.drawable.placeholder_image)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.listener(new RequestListener<String, GlideDrawable>() {

						@Override
						public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {

							// Returning false leaves failure handling to Glide's own target, so
							// the placeholder set above is what stays shown.
							return false;
						}


						@Override
						public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
							itemViewHolder.mImageView.setImageDrawable(resource);
							// Returning false still lets Glide deliver the resource to the
							// ImageView target after this manual set.
							return false;
						}
					})
					.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
					.into(itemViewHolder.mImageView);


			// Keyed by a resource id so it does not collide with the view's plain tag; other code
			// can read the bound URL back from the view.
			itemViewHolder.mImageView.setTag(com.umeng.umzid.R.string.app_name, meiziList.get(position).getImageurl());


			// Rows get distinct transition names only while their URLs differ; two items with the
			// same URL would share one name.
			ViewCompat.setTransitionName(itemViewHolder.mImageView, meiziList.get(position).getImageurl());
		}
		super.onBindViewHolder(holder, position);
	}


	@Override
	public int getItemCount() {
		return meiziList.size();
	}


	/**
	 * Holds the row's single image view; onBindViewHolder only sets up holders of this type and
	 * passes any other straight to the base class.
	 */
	public class ItemViewHolder extends ClickableViewHolder {

		public ImageView mImageView;


		public ItemViewHolder(View itemView) {
			super(itemView);
			mImageView = $(R.id.item_home_img);
		}
	}
}
