/*
 * Wraps a favourite-track list and its empty-state panel, both inflated from
 * FavouriteTrackListBinding when the view is constructed. Callers pass an adapter and a layout
 * manager through to the inner FavouriteTrackItemsRecyclerView. They then call showEmptyState with
 * the current favourites to switch between the list and the panel. The view fields are public and
 * nullable, so each delegated call is skipped if its field has been set to null.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavouriteTrackListBinding
import app.favourites.FavouriteTrack
import app.generated.ActionIcon
import app.generated.R.dimen as DimenRes
import kotlin.math.roundToInt as toRoundedInt
import app.tracklist.TrackListAdapter
import com.renvolia.framework.mvvvm.view.AIMImageView
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo

class EmptyStateFavouriteTrackItemsRecyclerView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    var txVwNoData: AimTextView? = null
    var favouriteTrackRecyclerView: FavouriteTrackItemsRecyclerView?= null
    var imgVwNoData: AIMImageView?= null
    var lytNoData: ViewGroup?= null

    init {
        inflateViews()
    }

    fun inflateViews() {
        val layoutInflator = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this FrameLayout, so it becomes a child
        // without a separate addView.
        val listUI = FavouriteTrackListBinding.inflate(layoutInflator,this,true)
        favouriteTrackRecyclerView = listUI.recyclerView
        lytNoData = listUI.container
        txVwNoData = listUI.titleText
        imgVwNoData = listUI.image
        // The binding receives the shared strings from LanguagesFeedRepo for its own bound text.
        listUI.strings = LanguagesFeedRepo.strings

    }

    fun applyClipPadding(){
        val padding = context.resources.getDimension(DimenRes.FAVOURITE_BOTTOM_PADDING)
        // Left, top and right reuse this frame's own padding. Only the bottom comes from the
        // dimension, rounded to the nearest pixel, so 15.6 becomes 16.
        favouriteTrackRecyclerView?.setPadding(paddingLeft,paddingTop,paddingRight,padding.toRoundedInt())
        favouriteTrackRecyclerView?.clipToPadding = false
        // With clipping off on both the list and this frame, items can scroll into and draw over
        // the bottom padding.
        favouriteTrackRecyclerView?.clipChildren = false
        clipToPadding = false
        clipChildren = false
    }

    fun setAdapter(adapter: TrackListAdapter){
        favouriteTrackRecyclerView?.setAdapter(adapter)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager){
        favouriteTrackRecyclerView?.layoutManager = layoutManager
    }

    fun releaseRecycler(){
        favouriteTrackRecyclerView?.releaseAdapter()
    }

    fun showEmptyState(favouritesItems: List<FavouriteTrack>){
        if(favouritesItems.isEmpty()){
            lytNoData?.visibility = VISIBLE
            favouriteTrackRecyclerView?.visibility = GONE
            // Text and image are set only on the empty branch. The non-empty branch just swaps
            // visibility back.
            txVwNoData?.text = LanguagesFeedRepo.strings.favourite_tracks_no_data
            imgVwNoData?.setImageDrawable(ContextCompat.getDrawable(context, ActionIcon.NO_DATA))
        }else{
            lytNoData?.visibility = GONE
            favouriteTrackRecyclerView?.visibility = VISIBLE
        }
    }
}
