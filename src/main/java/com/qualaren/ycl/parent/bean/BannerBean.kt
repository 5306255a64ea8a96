/*
 * Adapts a banner record to ILinkImage, so an image view can show its picture, fall back to a
 * placeholder drawable and open an H5 news-detail link.
 */
package com.qualaren.ycl.parent.bean

import com.teltalor.reventon.http.IPConfig
import com.teltalor.reventon.ui.view.ILinkImage
import com.qualaren.ycl.parent.R
import com.qualaren.ycl.parent.http.resp.BannerResp
import java.net.URLEncoder

class BannerBean(
        val id: String = "",
        val image: String = "",
        val jump: String = "",
        val eid: String = ""
) : ILinkImage {


    override fun getImageUrl(): String {
        return image
    }

    override fun getDefaultImgRes(): Int {
        return R.drawable.base_img_holder
    }

    override fun getJumpUrl(): String {
        if (eid.isEmpty()) {

            return IPConfig.getInstance().h5IP + "/#/m/website/newsdetail?id=$id"
        }
        // An empty eid falls back to the plain id. Otherwise eid is URL-encoded twice, so a space
        // becomes %20 and then %2520 in the query.
        val videoName = URLEncoder.encode(URLEncoder.encode(eid, "utf-8"), "utf-8")
        return IPConfig.getInstance().h5IP + "/#/m/website/newsdetail?id=$videoName"
    }

    constructor(bannerResp: BannerResp) : this(bannerResp.id, bannerResp.coverPhoto, "", bannerResp.encryptId)
}
