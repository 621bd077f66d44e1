/*
 * Receives the position of the item that was clicked.
 */
package com.pelrevo.aonepiecewallpaperhd;

public interface ItemClickListener
{
	void onItemClick(int position);
}
