/*
 * Shows one artwork image full screen in a zoomable SubsamplingScaleImageView, taking its path or
 * URL from the "listBean" argument. onCreateView inflates the layout, reads that argument and
 * calls loadImage. loadImage needs rootView and imagePath to be set by then. A remote URL is
 * downloaded by Glide and passed to a SubsamplingImageTarget along with this fragment and the
 * view. A local path gets its zoom limits from setupScale and is then set directly.
 */
package com.evberia.art

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.Welbevel.R
import com.evberia.ui.base.BaseLazyFragment
import com.evberia.utils.AndroidUtils
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * 藝術品詳情大圖
 */

class ArtDetailLargeImageFragment : BaseLazyFragment(){

    /**
     * Set in onCreateView; loadImage looks up the image view through it.
     */
    private var rootView: View? = null

    /**
     * Holds either an http(s) URL or a local file path, and is set from arguments before loadImage
     * runs.
     */
    private var imagePath: String? = null


    /**
     * Reads only the image's pixel size, then sets the view's maximum zoom and double-tap zoom
     * from how the image compares with the screen.
     */
    fun setupScale(visitPhoto: SubsamplingScaleImageView, imagePath: String) {
        visitPhoto.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
        visitPhoto.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE)

        // 只讀取圖片尺寸，不解碼圖片
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val imageHeight = options.outHeight
        val imageWidth = options.outWidth
        val viewWidth = AndroidUtils.getScreenWidth(appContext)
        val viewHeight = AndroidUtils.getScreenHeight(appContext)

        //圖片超出屏幕時最大放大兩倍，否則以適配屏幕的兩倍作為最大縮放
        if (imageWidth > AndroidUtils.getScreenWidth(appContext) || imageHeight > AndroidUtils.getScreenHeight(appContext)) {
            visitPhoto.maxScale = 2.0f
            visitPhoto.setDoubleTapZoomScale(1.5f)
        } else {
            val scale: Float
            // Whichever side fills more of the screen sets the scale. For example, a 500x400 image
            // on a 1000x2000 screen gives ratios 0.5 and 0.2, so the scale is 2*1000/500 = 4 and
            // double-tap zooms to 1.5*4/2 = 3.
            if (imageWidth / viewWidth.toFloat() > imageHeight / viewHeight.toFloat()) {
                scale = 2f * viewWidth / imageWidth
            } else {
                scale = 2f * viewHeight / imageHeight
            }

            visitPhoto.maxScale = scale
            visitPhoto.setDoubleTapZoomScale(1.5f * scale / 2)
        }
    }

    private fun loadImage() {
        val photo = rootView!!.findViewById(R.id.mImageViewPager) as SubsamplingScaleImageView
        if (imagePath!!.startsWith("http://") || imagePath!!.startsWith("https://")) {
            Glide.with(this).load(imagePath!!).downloadOnly(SubsamplingImageTarget(this,photo))
        } else {
            // The zoom limits are set before the image is handed over.
            setupScale(photo,imagePath!!)
            photo.setImage(ImageSource.uri(imagePath!!))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):View? {

        rootView = inflater.inflate(R.layout.fragment_art_detail_big_image, container, false)

        // Throws if the fragment was created without arguments.
        imagePath = arguments!!.getString("listBean")

        loadImage()

        return rootView


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
