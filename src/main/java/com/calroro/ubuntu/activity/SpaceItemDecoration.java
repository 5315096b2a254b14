/*
 * RecyclerView decoration that pads every item equally on all four sides. Neighbouring items
 * therefore sit two offsets apart: 8 px gives 16 px between items and 8 px at the outer edges.
 */
package com.calroro.ubuntu.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	private int mItemOffset;

	public SpaceItemDecoration(int itemOffset) {
		this.mItemOffset = itemOffset;
	}

	public SpaceItemDecoration(Context context, int itemOffsetId) {
		// Converts the dimension resource to whole pixels before delegating to the pixel
		// constructor.
		this(context.getResources().getDimensionPixelSize(itemOffsetId));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
	}

}
