package com.pelrevo.aonepiecewallpaperhd;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

// Spaces grid cells apart by the given number of dp: half of it on each side of every cell
final class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
	private final int half;

	GridSpacingDecoration(Context context, float dp)
	{
		// Halved after converting to pixels, then rounded: 8 dp at xhdpi (density 2) is 16 px, so
		// 8 px.
		half = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()) / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// Two neighbouring cells add up to the full gap, while the grid's outer edges get only
		// half.
		outRect.set(half, half, half, half);
	}
}
